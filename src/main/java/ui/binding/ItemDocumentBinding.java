/*
 * Binds the item_document layout, a CardView with an image, a menu icon, a name and a size, to
 * short final fields. inflate builds the card, optionally against a parent. bind resolves the four
 * children by id in order and throws a NullPointerException naming the first one missing; only
 * after that is the root cast to CardView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class ItemDocumentBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Filled from id imv; menu, name and size come from imvMenu, tvName and tvSize.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView menu;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView size;

  public ItemDocumentBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imv,
      @NonNull AppCompatImageView imvMenu, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvSize) {
    this.rootView = rootView;
    this.image = imv;
    this.menu = imvMenu;
    this.name = tvName;
    this.size = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false during inflation keeps the returned view as the card. A null parent
    // works only while attachToParent is false, since otherwise addView is called on the parent.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // These are the same four ids that ItemCompressedBinding looks up, but here imv is read as a
    // plain AppCompatImageView.
    missingId: {
      id = R.id.imv;
      AppCompatImageView imv = ViewBindings.findChildViewById(rootView, id);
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

      return new ItemDocumentBinding((CardView) rootView, imv, imvMenu, tvName, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
