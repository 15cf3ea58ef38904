/*
 * Binds the dialog_add_type_fragemnt layout, a LinearLayout holding add, cancel and done buttons,
 * an extension text field, a type list and a description, to named final fields. inflate builds
 * the layout and hands the root to bind. bind finds the six views by id in order and throws a
 * NullPointerException naming the first missing one. Field names differ from the ids, so the
 * constructor is where each id is paired with its field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class DialogAddTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from id btnAdd; cancelButton and doneButton come from btnCancel and btnDone.
   */
  @NonNull
  public final AppCompatTextView addButton;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView doneButton;

  /**
   * Filled from id edtExtention, spelled that way in both the id and the constructor parameter.
   */
  @NonNull
  public final AppCompatEditText extensionEdit;

  /**
   * Filled from id rcvType; description comes from tvDescription.
   */
  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final AppCompatTextView description;

  public DialogAddTypeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnAdd,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnDone,
      @NonNull AppCompatEditText edtExtention, @NonNull RecyclerView rcvType,
      @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.addButton = btnAdd;
    this.cancelButton = btnCancel;
    this.doneButton = btnDone;
    this.extensionEdit = edtExtention;
    this.typeList = rcvType;
    this.description = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is used as spelled. Attaching after inflation returns the root for bind, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_type_fragemnt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAdd;
      AppCompatTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.edtExtention;
      AppCompatEditText edtExtention = ViewBindings.findChildViewById(rootView, id);
      if (edtExtention == null) {
        break missingId;
      }

      id = R.id.rcvType;
      RecyclerView rcvType = ViewBindings.findChildViewById(rootView, id);
      if (rcvType == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // after all six ids were found.
      return new DialogAddTypeBinding((LinearLayout) rootView, btnAdd, btnCancel, btnDone,
          edtExtention, rcvType, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
