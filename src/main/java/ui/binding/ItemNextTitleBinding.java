/*
 * Binds an already inflated row with a LinearLayout root, a next-arrow image and a title text.
 * There is no inflate method, so the caller inflates the view and passes it to bind, which
 * resolves the two children and throws if either is absent.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class ItemNextTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the child with id iv_next.
   */
  @NonNull
  public final AppCompatImageView nextIcon;

  /**
   * Filled from the child with id tv_title.
   */
  @NonNull
  public final AppCompatTextView title;

  public ItemNextTitleBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.nextIcon = ivNext;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNextTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // iv_next is tried first, so if both children are missing the exception names iv_next.
    missingId:
    {
      id = R.id.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout.
      return new ItemNextTitleBinding((LinearLayout) rootView, ivNext, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
