/*
 * Binds a settings row whose entire layout is a single RadioButton, so no children are looked up.
 * inflate loads it, attaches it on request and passes it to bind, which only checks for null and
 * casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnetix.fileguanlijh.R;

public final class ItemSelectSettingBinding implements ViewBinding {
  @NonNull
  public final RadioButton rootView;

  public ItemSelectSettingBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, and attachment follows the flag below.
    View root = inflater.inflate(R.layout.item_select_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSettingBinding bind(@NonNull View rootView) {
    // An explicit null check is the only validation, since there are no child ids to resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is anything other than a RadioButton.
    return new ItemSelectSettingBinding((RadioButton) rootView);
  }
}
