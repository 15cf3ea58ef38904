/*
 * Connects the item_slideshow_photo layout to its single PhotoView. Both inflate overloads funnel
 * into bind, which throws when the imv child is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.welnetix.fileguanlijh.R;

public final class PhotoSlideItemBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The binding for the view {@code R.id.imv}.
     */
    @NonNull
    public final PhotoView photoView;

    public PhotoSlideItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PhotoView photoView) {
        this.rootView = rootView;
        this.photoView = photoView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PhotoSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoSlideItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the parent only supplies layout parameters; with attachToParent true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_slideshow_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoSlideItemBinding bind(@NonNull View rootView) {
        // With one required view, a direct null check takes the place of a labelled block that
        // tracks which id failed.
        PhotoView photoView = ViewBindings.findChildViewById(rootView, R.id.imv);
        if (photoView == null) {
            String missingId =
                    rootView.getResources().getResourceName(R.id.imv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Requires a ConstraintLayout root; any other root type throws ClassCastException.
        return new PhotoSlideItemBinding((ConstraintLayout) rootView, photoView);
    }
}
