/*
 * Binds an already inflated avatar row to typed fields: a ConstraintLayout with a circular avatar,
 * two images and three text views. There is no inflate step here, only bind. bind looks up each
 * child by id in a fixed order and throws NullPointerException naming the first id it cannot find.
 */
package layout;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import com.welnetix.fileguanlijh.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 圆头像控件
 */
public final class CircleAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    public CircleAvatarBinding(
        @NonNull ConstraintLayout root,
        @NonNull CircleImageView avatar,
        @NonNull AppCompatImageView badge,
        @NonNull AppCompatImageView icon,
        @NonNull ConstraintLayout container,
        @NonNull RelativeLayout boxRightText,
        @NonNull AppCompatTextView title,
        @NonNull AppCompatTextView subtitle,
        @NonNull AppCompatTextView value) {
        this.root = root;
        this.avatar = avatar;
        this.badge = badge;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CircleAvatarBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first missing view.
        missingId:
        {
            id = R.id.avatar;
            // A view under this id that is not a CircleImageView throws ClassCastException at this
            // assignment rather than reaching the null check.
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The badge is found by first_image, the same id that FileItemBinding uses for iconImage.
            id = R.id.first_image;
            AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // container is not looked up: it is the root view itself, so root and container refer
            // to the same ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // box_right_text and value below must be present for bind to succeed, though no field
            // of the binding keeps either one.
            id = R.id.box_right_text;
            RelativeLayout boxRightText = ViewBindings.findChildViewById(rootView, id);
            if (boxRightText == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // subtitle comes from the shared text_view id, which the other bindings here also use
            // for one of their text views.
            id = R.id.text_view;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.value;
            AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new CircleAvatarBinding((ConstraintLayout) rootView, avatar, badge, icon, container, boxRightText, title, subtitle, value);
        }
        // Reached only through a break; the message carries the full resource name of the first
        // missing id in lookup order, so with avatar and title both absent it names avatar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
