/*
 * Binds the intro screen's tree into typed references for the pager, its PageIndicatorView and the
 * next button. Both inflate overloads funnel into the three-argument form, which inflates
 * unattached, attaches on request and calls bind. bind resolves the three ids in order and fails
 * on the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welnetix.fileguanlijh.R;

import ui.indicator.PageIndicatorView;

/**
 * Holds the views of R.layout.activity_intro: the page pager, its indicator and the next button.
 */
public final class IntroActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 viewpager;

    @NonNull
    public final PageIndicatorView indicator;

    @NonNull
    public final AppCompatTextView nextButton;

    public IntroActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewpager,
            @NonNull PageIndicatorView indicator, @NonNull AppCompatTextView nextButton) {
        this.rootView = rootView;
        this.viewpager = viewpager;
        this.indicator = indicator;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToParent false, the only
        // null-parent combination that does not throw.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when a parent is given; the explicit addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.activity_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroActivityBinding bind(@NonNull View rootView) {
        int id;
        // Order is viewpager, indicator, nextButton; e.g. a layout without the indicator reaches
        // the throw with id = R.id.indicator, and its resource name appears in the message.
        missingId: {
            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            id = R.id.indicator;
            PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.nextButton;
            AppCompatTextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // The cast requires the activity root to be a ConstraintLayout.
            return new IntroActivityBinding((ConstraintLayout) rootView, viewpager, indicator,
                    nextButton);
        }
        // getResourceName resolves the id to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
