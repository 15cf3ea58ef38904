/*
 * Binds the APK item layout, whose root is a CardView, to typed fields for a rounded image, a menu
 * icon and name and size text views. inflate inflates the layout with an optional parent and
 * passes the root to bind, which looks up the four children by id in order. If all four are found
 * it returns a binding over them; otherwise it throws with the first missing id's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.welnetix.fileguanlijh.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemApkBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Found under the id imv and typed as the third-party RoundedImageView, so the layout must use
   * that view class for this id.
   */
  @NonNull
  public final RoundedImageView imv;

  @NonNull
  public final AppCompatImageView imvMenu;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSize;

  /**
   * Stores the views unchecked; bind is what guarantees they are non-null.
   */
  public ItemApkBinding(@NonNull CardView rootView, @NonNull RoundedImageView imv,
      @NonNull AppCompatImageView imvMenu, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvSize) {
    this.rootView = rootView;
    this.imv = imv;
    this.imvMenu = imvMenu;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists here, so callers always pass a parent argument, which may
   * be null when attachToParent is false.
   */
  @NonNull
  public static ItemApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the CardView root and not the parent.
    View root = inflater.inflate(R.layout.item_apk, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; null here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApkBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.imv;
      RoundedImageView imv = ViewBindings.findChildViewById(rootView, id);
      if (imv == null) {
        break missingId;
      }

      id = R.id.imvMenu;
      AppCompatImageView imvMenu = ViewBindings.findChildViewById(rootView, id);
      if (imvMenu == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a CardView makes this cast
      // throw ClassCastException.
      return new ItemApkBinding((CardView) rootView, imv, imvMenu, tvName, tvSize);
    }
    // Reports only the first failure: with imvMenu and tvSize both missing, the message names
    // imvMenu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
