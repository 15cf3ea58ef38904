/*
 * Binds one video list row from item_video: a rounded thumbnail, a menu button, and name, duration
 * and description texts under a ConstraintLayout root. inflate inflates detached, adds the row to
 * the parent only when asked, and then calls bind. bind checks the five children in order and
 * keeps every one of them in a field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class VideoItemBinding implements ViewBinding {
    /**
     * RoundedImageView from the imported rounded-image library, looked up under imv; the binding
     * sets no image on it.
     */
    public final RoundedImageView imageView;
    public final ConstraintLayout rootView;
    public final AppCompatImageView menuButton;
    public final AppCompatTextView description;
    public final AppCompatTextView duration;
    public final AppCompatTextView name;

    public VideoItemBinding(ConstraintLayout rootView, RoundedImageView imageView, AppCompatImageView menuButton, AppCompatTextView description, AppCompatTextView duration, AppCompatTextView name) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.menuButton = menuButton;
        this.description = description;
        this.duration = duration;
        this.name = name;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build the row's layout params from the
        // parent without adding it. With attachToParent true, addView also runs and throws if
        // parent is null.
        View root = inflater.inflate(R.layout.item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoItemBinding bind(View rootView) {
        // The order is imv, imvMenu, tvDescription, tvDuration, then tvName. For example, with imv
        // and imvMenu present but tvDescription absent, the message names tvDescription.
        int id = R.id.imv;
        RoundedImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imv);
        if (imageView != null) {
            id = R.id.imvMenu;
            AppCompatImageView menuButton = ViewBindings.findChildViewById(rootView, R.id.imvMenu);
            if (menuButton != null) {
                id = R.id.tvDescription;
                AppCompatTextView description = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
                if (description != null) {
                    id = R.id.tvDuration;
                    AppCompatTextView duration = ViewBindings.findChildViewById(rootView, R.id.tvDuration);
                    if (duration != null) {
                        id = R.id.tvName;
                        AppCompatTextView name = ViewBindings.findChildViewById(rootView, R.id.tvName);
                        if (name != null) {
                            // The root is cast to ConstraintLayout only after all five children
                            // are found.
                            return new VideoItemBinding((ConstraintLayout) rootView, imageView, menuButton, description, duration, name);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
