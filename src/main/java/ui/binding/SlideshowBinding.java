/*
 * Connects the activity_slideshow layout to back, menu and share icons, a SliderView, a toolbar
 * container and a title text. Inflate builds the tree and passes the root to bind. Bind looks up
 * the six children in a fixed order and either returns a binding holding all of them or throws
 * naming the first one absent. Every looked-up view is kept in a field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;
import com.smarteist.autoimageslider.SliderView;

public final class SlideshowBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The binding for the view {@code R.id.imvBack}.
     */
    @NonNull
    public final AppCompatImageView backIcon;

    /**
     * The binding for the view {@code R.id.imvMenu}.
     */
    @NonNull
    public final AppCompatImageView menuIcon;

    /**
     * The binding for the view {@code R.id.imvShare}.
     */
    @NonNull
    public final AppCompatImageView shareIcon;

    /**
     * The binding for the view {@code R.id.slideview}.
     */
    @NonNull
    public final SliderView sliderView;

    /**
     * The binding for the view {@code R.id.toolbar}.
     */
    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * The binding for the view {@code R.id.tvTitle}.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Stores all six children as given; bind is what guarantees that none is null before this
     * runs.
     */
    public SlideshowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backIcon,
            @NonNull AppCompatImageView menuIcon,
            @NonNull AppCompatImageView shareIcon,
            @NonNull SliderView sliderView,
            @NonNull ConstraintLayout toolbar,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.shareIcon = shareIcon;
        this.sliderView = sliderView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SlideshowBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: no parent lends layout parameters and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlideshowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the parent only lends layout parameters; the
        // addView below does the attaching. A null parent combined with true throws a
        // NullPointerException there.
        View root = inflater.inflate(R.layout.activity_slideshow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlideshowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step sets id before searching, so a null result breaks out with id naming that
        // view. Lookups after it never run, so a layout missing several views reports only the
        // earliest in this order.
        missingId: {
            id = R.id.imvBack;
            AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.imvMenu;
            AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.imvShare;
            AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            // Typed as SliderView, so the view under slideview must be that class or a subclass
            // for the assignment to hold.
            id = R.id.slideview;
            SliderView sliderView = ViewBindings.findChildViewById(rootView, id);
            if (sliderView == null) {
                break missingId;
            }

            // The toolbar is itself a ConstraintLayout child inside the root ConstraintLayout; it
            // is found by id under the root, not cast from it.
            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
            return new SlideshowBinding((ConstraintLayout) rootView, backIcon, menuIcon,
                    shareIcon, sliderView, toolbar, titleText);
        }
        // For example, if imvBack, imvMenu and imvShare are found but slideview is not, id equals
        // R.id.slideview and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
