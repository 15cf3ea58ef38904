/*
 * Binds the bottomsheet_album layout into typed fields for a rounded preview image, a close icon
 * and ten text views, under a FrameLayout root. Either inflate overload produces the root and
 * passes it to bind. bind resolves twelve children one after another and builds the binding only
 * when all are present; otherwise it throws, naming the first one missing. The constructor copies
 * each view into a final field under a descriptive name, and the instance holds nothing else.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AlbumSheetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView preview;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView bookmarkLabel;

  @NonNull
  public final AppCompatTextView compressLabel;

  @NonNull
  public final AppCompatTextView copyLabel;

  @NonNull
  public final AppCompatTextView deleteLabel;

  @NonNull
  public final AppCompatTextView moveLabel;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final AppCompatTextView propertiesLabel;

  @NonNull
  public final AppCompatTextView renameLabel;

  @NonNull
  public final AppCompatTextView safeBoxLabel;

  @NonNull
  public final AppCompatTextView shortcutLabel;

  /**
   * Parameters keep the layout's id names while the fields use descriptive ones, so imv becomes
   * preview and tvSafeBox becomes safeBoxLabel. The argument order in bind must match this list:
   * ten of the parameters share one type, so a swap would still compile and wire the wrong label.
   */
  public AlbumSheetBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView imv,
      @NonNull AppCompatImageView imvClose, @NonNull AppCompatTextView tvBookmark,
      @NonNull AppCompatTextView tvCompress, @NonNull AppCompatTextView tvCopy,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvMove,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvProperties,
      @NonNull AppCompatTextView tvRename, @NonNull AppCompatTextView tvSafeBox,
      @NonNull AppCompatTextView tvShortcut) {
    this.rootView = rootView;
    this.preview = imv;
    this.closeButton = imvClose;
    this.bookmarkLabel = tvBookmark;
    this.compressLabel = tvCompress;
    this.copyLabel = tvCopy;
    this.deleteLabel = tvDelete;
    this.moveLabel = tvMove;
    this.nameLabel = tvName;
    this.propertiesLabel = tvProperties;
    this.renameLabel = tvRename;
    this.safeBoxLabel = tvSafeBox;
    this.shortcutLabel = tvShortcut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no container. A null parent gives the inflated root no layout
    // params from a parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view. Attaching happens below through addView, so
    // passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the listed order and stop at the first null. Example: if every view is
    // present except tvCopy, the four lookups before it succeed. id equals R.id.tvCopy when the
    // break fires, the thrown message names that id, and the later lookups never run.
    missingId: {
      id = R.id.imv;
      RoundedImageView imv = ViewBindings.findChildViewById(rootView, id);
      if (imv == null) {
        break missingId;
      }

      id = R.id.imvClose;
      AppCompatImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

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

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvMove;
      AppCompatTextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tvSafeBox;
      AppCompatTextView tvSafeBox = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeBox == null) {
        break missingId;
      }

      id = R.id.tvShortcut;
      AppCompatTextView tvShortcut = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcut == null) {
        break missingId;
      }

      // This runs only when all twelve lookups returned views. The cast requires the layout root
      // to be a FrameLayout, or it throws ClassCastException.
      return new AlbumSheetBinding((FrameLayout) rootView, imv, imvClose, tvBookmark, tvCompress,
          tvCopy, tvDelete, tvMove, tvName, tvProperties, tvRename, tvSafeBox, tvShortcut);
    }
    // This runs only after a break, and each break follows right after id is assigned. So id is
    // always the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
