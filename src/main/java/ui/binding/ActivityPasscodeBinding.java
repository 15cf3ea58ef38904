/*
 * Binds the activity_passcode layout into typed fields: a pin entry view, back and clear image
 * views, text views named tvZero through tvNine, and a tvForgot text view. Both inflate overloads
 * build the tree unattached, optionally add it to the parent, and pass the root to bind. bind
 * looks up sixteen children by id in a fixed order and stops at the first one missing, putting its
 * resource name in a NullPointerException. Only when every lookup succeeds is the root cast to
 * ConstraintLayout and the binding constructed.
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

import com.chaos.view.PinView;
import com.welnetix.fileguanlijh.R;

public final class ActivityPasscodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imvBack;

    @NonNull
    public final AppCompatImageView imvClear;

    /**
     * Typed as the imported pin view class; a view of another class under the pinView id makes
     * bind fail with ClassCastException.
     */
    @NonNull
    public final PinView pinView;

    /**
     * The digit fields are declared in alphabetical order of their names, not numeric order, and
     * the constructor parameters follow the same order.
     */
    @NonNull
    public final AppCompatTextView tvEight;

    @NonNull
    public final AppCompatTextView tvFive;

    @NonNull
    public final AppCompatTextView tvForgot;

    @NonNull
    public final AppCompatTextView tvFour;

    @NonNull
    public final AppCompatTextView tvNine;

    @NonNull
    public final AppCompatTextView tvOne;

    @NonNull
    public final AppCompatTextView tvSeven;

    @NonNull
    public final AppCompatTextView tvSix;

    @NonNull
    public final AppCompatTextView tvThree;

    @NonNull
    public final AppCompatTextView tvTwo;

    @NonNull
    public final AppCompatTextView tvZero;

    /**
     * Arguments are positional and most share the type AppCompatTextView, so swapping two of them
     * still compiles but stores each view in the wrong field. bind passes them in the same
     * alphabetical order as the declarations.
     */
    public ActivityPasscodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imvBack, @NonNull AppCompatImageView imvClear,
            @NonNull PinView pinView, @NonNull AppCompatTextView tvEight,
            @NonNull AppCompatTextView tvFive, @NonNull AppCompatTextView tvForgot,
            @NonNull AppCompatTextView tvFour, @NonNull AppCompatTextView tvNine,
            @NonNull AppCompatTextView tvOne, @NonNull AppCompatTextView tvSeven,
            @NonNull AppCompatTextView tvSix, @NonNull AppCompatTextView tvThree,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTwo,
            @NonNull AppCompatTextView tvZero, @NonNull View viewNone) {
        this.rootView = rootView;
        this.imvBack = imvBack;
        this.imvClear = imvClear;
        this.pinView = pinView;
        this.tvEight = tvEight;
        this.tvFive = tvFive;
        this.tvForgot = tvForgot;
        this.tvFour = tvFour;
        this.tvNine = tvNine;
        this.tvOne = tvOne;
        this.tvSeven = tvSeven;
        this.tvSix = tvSix;
        this.tvThree = tvThree;
        this.tvTwo = tvTwo;
        this.tvZero = tvZero;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPasscodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root itself, which bind requires;
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_passcode, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so attachToParent true with a null parent throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPasscodeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several are missing;
            // imvBack is checked first, viewNone last.
            id = R.id.imvBack;
            AppCompatImageView imvBack = ViewBindings.findChildViewById(rootView, id);
            if (imvBack == null) {
                break missingId;
            }

            id = R.id.imvClear;
            AppCompatImageView imvClear = ViewBindings.findChildViewById(rootView, id);
            if (imvClear == null) {
                break missingId;
            }

            id = R.id.pinView;
            // The generic lookup casts to PinView at this assignment, so a wrong view class under
            // this id throws ClassCastException rather than breaking out.
            PinView pinView = ViewBindings.findChildViewById(rootView, id);
            if (pinView == null) {
                break missingId;
            }

            // Digit views are looked up in the same alphabetical order as the fields, e.g. tvEight
            // before tvFive and tvOne after tvNine.
            id = R.id.tvEight;
            AppCompatTextView tvEight = ViewBindings.findChildViewById(rootView, id);
            if (tvEight == null) {
                break missingId;
            }

            id = R.id.tvFive;
            AppCompatTextView tvFive = ViewBindings.findChildViewById(rootView, id);
            if (tvFive == null) {
                break missingId;
            }

            id = R.id.tvForgot;
            AppCompatTextView tvForgot = ViewBindings.findChildViewById(rootView, id);
            if (tvForgot == null) {
                break missingId;
            }

            id = R.id.tvFour;
            AppCompatTextView tvFour = ViewBindings.findChildViewById(rootView, id);
            if (tvFour == null) {
                break missingId;
            }

            id = R.id.tvNine;
            AppCompatTextView tvNine = ViewBindings.findChildViewById(rootView, id);
            if (tvNine == null) {
                break missingId;
            }

            id = R.id.tvOne;
            AppCompatTextView tvOne = ViewBindings.findChildViewById(rootView, id);
            if (tvOne == null) {
                break missingId;
            }

            id = R.id.tvSeven;
            AppCompatTextView tvSeven = ViewBindings.findChildViewById(rootView, id);
            if (tvSeven == null) {
                break missingId;
            }

            id = R.id.tvSix;
            AppCompatTextView tvSix = ViewBindings.findChildViewById(rootView, id);
            if (tvSix == null) {
                break missingId;
            }

            id = R.id.tvThree;
            AppCompatTextView tvThree = ViewBindings.findChildViewById(rootView, id);
            if (tvThree == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTwo;
            AppCompatTextView tvTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTwo == null) {
                break missingId;
            }

            id = R.id.tvZero;
            AppCompatTextView tvZero = ViewBindings.findChildViewById(rootView, id);
            if (tvZero == null) {
                break missingId;
            }

            id = R.id.viewNone;
            // Typed as plain View, so any view class under this id is accepted; only its absence
            // fails the bind.
            View viewNone = ViewBindings.findChildViewById(rootView, id);
            if (viewNone == null) {
                break missingId;
            }

            // The root cast happens only after all sixteen lookups pass, and the arguments must
            // match the constructor's positional order exactly.
            return new ActivityPasscodeBinding((ConstraintLayout) rootView, imvBack, imvClear,
                    pinView, tvEight, tvFive, tvForgot, tvFour, tvNine, tvOne, tvSeven, tvSix,
                    tvThree, tvTitle, tvTwo, tvZero, viewNone);
        }
        // Reached only through a break, with id left at the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
