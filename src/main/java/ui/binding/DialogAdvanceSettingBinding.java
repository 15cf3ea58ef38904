/*
 * Exposes the four checkboxes of the dialog_advance_setting layout, for file size, folder size,
 * full name and show, as final fields under a LinearLayout root. inflate produces the view tree,
 * and bind resolves the checkboxes by id in a fixed order. bind throws a NullPointerException
 * naming the first id it cannot find. Field names match their ids exactly here.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class DialogAdvanceSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each checkbox field has the same name as its layout id, so cbFileSize comes from
   * R.id.cbFileSize.
   */
  @NonNull
  public final AppCompatCheckBox cbFileSize;

  @NonNull
  public final AppCompatCheckBox cbFolderSize;

  @NonNull
  public final AppCompatCheckBox cbFullName;

  @NonNull
  public final AppCompatCheckBox cbShow;

  public DialogAdvanceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbFileSize, @NonNull AppCompatCheckBox cbFolderSize,
      @NonNull AppCompatCheckBox cbFullName, @NonNull AppCompatCheckBox cbShow) {
    this.rootView = rootView;
    this.cbFileSize = cbFileSize;
    this.cbFolderSize = cbFolderSize;
    this.cbFullName = cbFullName;
    this.cbShow = cbShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for layout params; when attachToParent is true it
    // is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_advance_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvanceSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run cbFileSize, cbFolderSize, cbFullName, cbShow in that order; if only cbFullName
    // is missing, the first two succeed and the message names cbFullName.
    missingId: {
      id = R.id.cbFileSize;
      AppCompatCheckBox cbFileSize = ViewBindings.findChildViewById(rootView, id);
      if (cbFileSize == null) {
        break missingId;
      }

      id = R.id.cbFolderSize;
      AppCompatCheckBox cbFolderSize = ViewBindings.findChildViewById(rootView, id);
      if (cbFolderSize == null) {
        break missingId;
      }

      id = R.id.cbFullName;
      AppCompatCheckBox cbFullName = ViewBindings.findChildViewById(rootView, id);
      if (cbFullName == null) {
        break missingId;
      }

      id = R.id.cbShow;
      AppCompatCheckBox cbShow = ViewBindings.findChildViewById(rootView, id);
      if (cbShow == null) {
        break missingId;
      }

      return new DialogAdvanceSettingBinding((LinearLayout) rootView, cbFileSize, cbFolderSize,
          cbFullName, cbShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
