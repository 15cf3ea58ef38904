/*
 * Binds an already inflated file row to typed fields: a ConstraintLayout with an icon, a more
 * button, a name, a detail line and a divider. Only bind is offered; there is no inflate. bind
 * looks up each child in a fixed order and throws NullPointerException naming the first missing
 * id.
 */
package layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnetix.fileguanlijh.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FileItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatImageView moreButton;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final View divider;

    public FileItemBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout boxOperateItem,
        @NonNull AppCompatImageView iconImage,
        @NonNull AppCompatImageView moreButton,
        @NonNull ConstraintLayout boxOperateFile,
        @NonNull AppCompatTextView nameText,
        @NonNull AppCompatTextView detailText,
        @NonNull View divider) {
        this.root = root;
        this.iconImage = iconImage;
        this.moreButton = moreButton;
        this.nameText = nameText;
        this.detailText = detailText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FileItemBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first missing view.
        missingId:
        {
            id = R.id.box_operate_item;
            // box_operate_item must exist for bind to succeed, although the binding keeps no
            // reference to it.
            ConstraintLayout boxOperateItem = ViewBindings.findChildViewById(rootView, id);
            if (boxOperateItem == null) {
                break missingId;
            }

            // first_image and second_image fill iconImage and moreButton; first_image is also the
            // badge id in CircleAvatarBinding.
            id = R.id.first_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.second_image;
            // A wrong-typed view under second_image fails the implicit cast with
            // ClassCastException, before the null check.
            AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            // Not a lookup: the root view is reused, so this cast and the one in the return both
            // require a ConstraintLayout root.
            ConstraintLayout boxOperateFile = (ConstraintLayout) rootView;

            id = R.id.item_text;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // detailText uses the shared text_view id, as the text views in the dialog, check box
            // and avatar bindings do.
            id = R.id.text_view;
            AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.divider;
            // divider is kept as a plain View, so any view type under this id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new FileItemBinding((ConstraintLayout) rootView, boxOperateItem, iconImage, moreButton, boxOperateFile, nameText, detailText, divider);
        }
        // Reached only by a break; with item_text and divider both absent the message names
        // item_text, the earlier lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
