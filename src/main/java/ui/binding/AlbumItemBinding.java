/*
 * Turns the item_album layout into a binding whose public final fields give typed access to its
 * container, menu icon and name text, next to the CardView root. inflate builds the layout and
 * passes the root to bind. bind looks up each required child in a fixed order. It either returns a
 * filled instance or throws, naming the first child it could not find. After the constructor sets
 * the view references, an instance holds no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class AlbumItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imvMenu;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * bind calls this only after every lookup has succeeded, so each argument is non-null. The root
   * must already be the CardView that getRoot hands back.
   */
  public AlbumItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView imv, @NonNull AppCompatImageView imvAlbum,
      @NonNull AppCompatImageView imvMenu, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.imvMenu = imvMenu;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent can still supply layout params, then adds
    // the view by hand below only when asked. A true flag therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks to the throw after this block, while full success returns from
    // inside it. The code after the block runs only when a view is missing. Example: if imvAlbum
    // is absent, id was last set to R.id.imvAlbum, the container and imv already found are
    // dropped, and the message names imvAlbum.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imv;
      AppCompatImageView imv = ViewBindings.findChildViewById(rootView, id);
      if (imv == null) {
        break missingId;
      }

      id = R.id.imvAlbum;
      AppCompatImageView imvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imvAlbum == null) {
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

      // The cast assumes the layout root is a CardView. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new AlbumItemBinding((CardView) rootView, container, imv, imvAlbum, imvMenu, tvName);
    }
    // getResourceName turns the numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
