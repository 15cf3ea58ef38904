/*
 * Binds the chooser sheet's tree. inflate always builds bottomsheet_chooser without a parent and
 * hands the root to bind, which resolves the close, rename and delete views by id before the
 * constructor stores them. A missing view aborts binding with an exception that names its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

/**
 * Binds R.layout.bottomsheet_chooser: a close button and the two option rows of the chooser
 * sheet.
 */
public final class ChooserDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnRename;

  @NonNull
  public final AppCompatTextView btnDelete;

  public ChooserDialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatTextView btnRename, @NonNull AppCompatTextView btnDelete) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRename = btnRename;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent overload, so the sheet root is never attached here and the root's XML
    // layout params are not applied by this inflation.
    return bind(inflater.inflate(R.layout.bottomsheet_chooser, null, false));
  }

  @NonNull
  public static ChooserDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close, rename, delete; the first null exits the block with id left on that view,
    // so only one missing view is reported even if several are absent.
    missingId:
    {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRename;
      AppCompatTextView btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Requires a FrameLayout root, otherwise the cast throws ClassCastException.
      return new ChooserDialogBinding((FrameLayout) rootView, btnClose, btnRename, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
