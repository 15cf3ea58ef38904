/*
 * Gives typed access to the fourteen text-view actions of the bottomsheet_photo layout under a
 * FrameLayout root, among them copy, move, rename, share and delete. inflate builds the layout
 * from the inflater and passes the root to bind. bind resolves every action view by id in a fixed
 * order before calling the constructor. If any id is absent, bind stops at it and throws a
 * NullPointerException carrying that id's resource name, so a binding object is returned only when
 * all fourteen views were found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class BottomSheetPhotoBinding implements ViewBinding {
  /**
   * Root of the sheet, cast from the view handed to bind; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each action field below is filled from the id with a tv prefix: bookmark comes from tvBookmark
   * and openWith from tvOpenWith, while tvShortcut keeps its id name unchanged.
   */
  @NonNull
  public final AppCompatTextView bookmark;

  @NonNull
  public final AppCompatTextView compress;

  @NonNull
  public final AppCompatTextView copy;

  @NonNull
  public final AppCompatTextView deCompress;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final AppCompatTextView hide;

  @NonNull
  public final AppCompatTextView move;

  @NonNull
  public final AppCompatTextView openWith;

  @NonNull
  public final AppCompatTextView properties;

  @NonNull
  public final AppCompatTextView rename;

  @NonNull
  public final AppCompatTextView restore;

  @NonNull
  public final AppCompatTextView safeBox;

  @NonNull
  public final AppCompatTextView share;

  @NonNull
  public final AppCompatTextView tvShortcut;

  /**
   * Parameters arrive in the same order as the lookups in bind, and each is assigned one to one to
   * its field. Adding a view therefore means changing the field list, this signature, the lookups
   * and the constructor call at the end of bind together.
   */
  public BottomSheetPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvBookmark, @NonNull AppCompatTextView tvCompress,
      @NonNull AppCompatTextView tvCopy, @NonNull AppCompatTextView tvDeCompress,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvHide,
      @NonNull AppCompatTextView tvMove, @NonNull AppCompatTextView tvOpenWith,
      @NonNull AppCompatTextView tvProperties, @NonNull AppCompatTextView tvRename,
      @NonNull AppCompatTextView tvRestore, @NonNull AppCompatTextView tvSafeBox,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvShortcut) {
    this.rootView = rootView;
    this.bookmark = tvBookmark;
    this.compress = tvCompress;
    this.copy = tvCopy;
    this.deCompress = tvDeCompress;
    this.delete = tvDelete;
    this.hide = tvHide;
    this.move = tvMove;
    this.openWith = tvOpenWith;
    this.properties = tvProperties;
    this.rename = tvRename;
    this.restore = tvRestore;
    this.safeBox = tvSafeBox;
    this.share = tvShare;
    this.tvShortcut = tvShortcut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching is a
    // separate step so that the root view, not the parent, goes to bind. With attachToParent true
    // the parent must not be null.
    View root = inflater.inflate(R.layout.bottomsheet_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it on the first view not found. For
    // example, if both tvCopy and tvShare are missing, the exception names tvCopy, because tvCopy
    // is checked third and tvShare thirteenth.
    missingId: {
      id = R.id.tvBookmark;
      AppCompatTextView tvBookmark = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmark == null) {
        break missingId;
      }

      id = R.id.tvCompress;
      AppCompatTextView tvCompress = ViewBindings.findChildViewById(rootView, id);
      if (tvCompress == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDeCompress;
      AppCompatTextView tvDeCompress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeCompress == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvHide;
      AppCompatTextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tvMove;
      AppCompatTextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tvOpenWith;
      AppCompatTextView tvOpenWith = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenWith == null) {
        break missingId;
      }

      id = R.id.tvProperties;
      AppCompatTextView tvProperties = ViewBindings.findChildViewById(rootView, id);
      if (tvProperties == null) {
        break missingId;
      }

      id = R.id.tvRename;
      AppCompatTextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      AppCompatTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvSafeBox;
      AppCompatTextView tvSafeBox = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeBox == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShortcut;
      AppCompatTextView tvShortcut = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcut == null) {
        break missingId;
      }

      return new BottomSheetPhotoBinding((FrameLayout) rootView, tvBookmark, tvCompress, tvCopy,
          tvDeCompress, tvDelete, tvHide, tvMove, tvOpenWith, tvProperties, tvRename, tvRestore,
          tvSafeBox, tvShare, tvShortcut);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name ending
    // in id/ followed by the view's id, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
