/*
 * Wraps the other-settings layout root, a LinearLayout, and has no child view fields. inflate
 * inflates the layout and passes its root to bind, which checks it for null and casts it, with no
 * id lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnetix.fileguanlijh.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutSettingOtherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutSettingOtherBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the LinearLayout root is returned for bind to wrap.
    View root = inflater.inflate(R.layout.layout_setting_other, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingOtherBinding bind(@NonNull View rootView) {
    // With no child ids to check, this null test is the only check bind makes, and it throws a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout makes this cast throw ClassCastException.
    return new LayoutSettingOtherBinding((LinearLayout) rootView);
  }
}
