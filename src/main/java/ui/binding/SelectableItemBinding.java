/*
 * Wraps an already inflated item_folder_manager row; there is no inflate, so the caller inflates
 * and passes the root to bind. bind resolves eight children by id in a fixed order, from mask_view
 * to line_view. Only when all eight are present does it build the binding with a ConstraintLayout
 * root; otherwise it throws naming the first missing id.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

/**
 * Binds a row of R.layout.item_folder_manager (a file or folder with a more button and a check
 * box); the adapter inflates the row and binds it here.
 */
public final class SelectableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final FrameLayout moreLayout;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final AppCompatCheckBox selectedButton;

  @NonNull
  public final View lineView;

  /**
   * The eight view parameters must follow bind's lookup order. Several share a type (two
   * AppCompatImageView, two AppCompatTextView, two View), so a swap would still compile and bind
   * the wrong views.
   */
  public SelectableItemBinding(@NonNull ConstraintLayout rootView, @NonNull View maskView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView dateText, @NonNull FrameLayout moreLayout,
      @NonNull AppCompatImageView moreButton, @NonNull AppCompatCheckBox selectedButton,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.icon = icon;
    this.titleText = titleText;
    this.dateText = dateText;
    this.moreLayout = moreLayout;
    this.moreButton = moreButton;
    this.selectedButton = selectedButton;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run mask_view, icon, title_text, date_text, more_layout, more_button,
    // selected_button, line_view. For example, a row missing both date_text and line_view fails
    // naming date_text, because the block exits at the first null.
    missingId:
    {
      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.more_layout;
      FrameLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.more_button;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.selected_button;
      // The view's type is checked only through the generic return of findChildViewById, so a view
      // of another type under selected_button fails with ClassCastException at this assignment.
      AppCompatCheckBox selectedButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedButton == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout.
      return new SelectableItemBinding((ConstraintLayout) rootView, maskView, icon, titleText,
          dateText, moreLayout, moreButton, selectedButton, lineView);
    }
    // The message names the id recorded by the last lookup that ran, which is the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
