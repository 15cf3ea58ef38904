/*
 * Connects the activity_setting layout to its MyActionBar. Both inflate overloads end in bind,
 * which throws when the actionbar child is absent and otherwise wraps the root and the action bar.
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

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;

public final class SettingBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The binding for the view {@code R.id.actionbar}.
     */
    @NonNull
    public final MyActionBar actionBar;

    public SettingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MyActionBar actionBar) {
        this.rootView = rootView;
        this.actionBar = actionBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: null parent and false, so no layout parameters come from a
        // parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the parent only supplies layout parameters; with attachToParent true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingBinding bind(@NonNull View rootView) {
        // Only one view is required, so a direct null check replaces the labelled block that
        // tracks which id failed.
        MyActionBar actionBar = ViewBindings.findChildViewById(rootView, R.id.actionbar);
        if (actionBar == null) {
            String missingId =
                    rootView.getResources().getResourceName(R.id.actionbar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Assumes a ConstraintLayout root; any other root type throws ClassCastException.
        return new SettingBinding((ConstraintLayout) rootView, actionBar);
    }
}
