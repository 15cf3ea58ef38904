/*
 * Binds the sort dialog: ascending and descending buttons, a checkbox, and four radio buttons for
 * last-modified, name, size and type. inflate inflates the layout unattached, adds it to the
 * parent when asked, and returns bind's result. bind needs all seven children and checks them in a
 * fixed order, throwing on the first absent one. The resulting fields give callers direct access
 * to the sort choices without their own findViewById calls.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class DialogSortByBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAsc;

  @NonNull
  public final AppCompatTextView btnDesc;

  @NonNull
  public final RadioButton rdLastModified;

  @NonNull
  public final RadioButton rdName;

  @NonNull
  public final RadioButton rdSize;

  @NonNull
  public final RadioButton rdType;

  /**
   * Parameters follow the order bind resolves the views, with the checkbox between the two buttons
   * and the radio buttons.
   */
  public DialogSortByBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnAsc,
      @NonNull AppCompatTextView btnDesc, @NonNull AppCompatCheckBox checkbox,
      @NonNull RadioButton rdLastModified, @NonNull RadioButton rdName, @NonNull RadioButton rdSize,
      @NonNull RadioButton rdType) {
    this.rootView = rootView;
    this.btnAsc = btnAsc;
    this.btnDesc = btnDesc;
    this.rdLastModified = rdLastModified;
    this.rdName = rdName;
    this.rdSize = rdSize;
    this.rdType = rdType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortByBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided after inflation, so the parent here only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_sort_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortByBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Order is btnAsc, btnDesc, checkbox, rdLastModified, rdName, rdSize, rdType; for example, if
    // the checkbox is absent the two button lookups pass and id is left at checkbox.
    missingId: {
      id = R.id.btnAsc;
      AppCompatTextView btnAsc = ViewBindings.findChildViewById(rootView, id);
      if (btnAsc == null) {
        break missingId;
      }

      id = R.id.btnDesc;
      AppCompatTextView btnDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnDesc == null) {
        break missingId;
      }

      // The checkbox must exist for binding to succeed, the same as the buttons and radio buttons.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.rdLastModified;
      RadioButton rdLastModified = ViewBindings.findChildViewById(rootView, id);
      if (rdLastModified == null) {
        break missingId;
      }

      id = R.id.rdName;
      RadioButton rdName = ViewBindings.findChildViewById(rootView, id);
      if (rdName == null) {
        break missingId;
      }

      id = R.id.rdSize;
      RadioButton rdSize = ViewBindings.findChildViewById(rootView, id);
      if (rdSize == null) {
        break missingId;
      }

      id = R.id.rdType;
      RadioButton rdType = ViewBindings.findChildViewById(rootView, id);
      if (rdType == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to pass.
      return new DialogSortByBinding((LinearLayout) rootView, btnAsc, btnDesc, checkbox,
          rdLastModified, rdName, rdSize, rdType);
    }
    // Puts the readable name of the missing id into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
