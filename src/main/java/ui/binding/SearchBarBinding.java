/*
 * Binds an already inflated search bar view into typed fields for its text input and search icon,
 * under a ConstraintLayout root. There is no inflate method here, so callers must pass a view that
 * already contains edtSearch and imvSearch. bind returns a binding when both exist and otherwise
 * throws, naming the first id that is missing.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView searchIcon;

  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText edtSearch,
      @NonNull AppCompatImageView imvSearch) {
    this.rootView = rootView;
    this.searchInput = edtSearch;
    this.searchIcon = imvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The edit text is checked first. If both views are missing, the message names edtSearch and
    // imvSearch is never searched.
    missingId: {
      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imvSearch;
      AppCompatImageView imvSearch = ViewBindings.findChildViewById(rootView, id);
      if (imvSearch == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a ConstraintLayout, not merely to contain
      // the two children.
      return new SearchBarBinding((ConstraintLayout) rootView, edtSearch, imvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
