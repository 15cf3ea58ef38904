/*
 * Wraps the layout_textview_file_data layout, whose root is itself a single AppCompatTextView, so
 * the binding holds no child fields. inflate builds the layout, and bind only checks for null and
 * casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welnetix.fileguanlijh.R;

public final class TextViewFileDataBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public TextViewFileDataBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewFileDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewFileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_textview_file_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewFileDataBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard; a root of another
    // view type fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextViewFileDataBinding((AppCompatTextView) rootView);
  }
}
