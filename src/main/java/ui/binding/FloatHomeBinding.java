/*
 * Connects the fragment_home_float_action layout to typed references for an options container, two
 * floating action buttons and seven action labels: copy, delete, move, open folder, open with,
 * properties and share. Inflate builds the tree and hands the root to bind. Bind checks eleven
 * child ids in a fixed order, background first, and fails on the first absent one. The background
 * view is required for binding to succeed, but no field keeps it, so callers reach only the other
 * ten children plus the root.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welnetix.fileguanlijh.R;

public final class FloatHomeBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The binding for the view {@code R.id.containerOption}.
     */
    @NonNull
    public final ConstraintLayout optionContainer;

    /**
     * The binding for the view {@code R.id.fbColab}.
     */
    @NonNull
    public final FloatingActionButton colabButton;

    /**
     * The binding for the view {@code R.id.fbExpand}.
     */
    @NonNull
    public final FloatingActionButton expandButton;

    /**
     * The binding for the view {@code R.id.tvCopy}.
     */
    @NonNull
    public final AppCompatTextView copyText;

    /**
     * The binding for the view {@code R.id.tvDelete}.
     */
    @NonNull
    public final AppCompatTextView deleteText;

    /**
     * The binding for the view {@code R.id.tvMove}.
     */
    @NonNull
    public final AppCompatTextView moveText;

    /**
     * The binding for the view {@code R.id.tvOpenFolder}.
     */
    @NonNull
    public final AppCompatTextView openFolderText;

    /**
     * The binding for the view {@code R.id.tvOpenWith}.
     */
    @NonNull
    public final AppCompatTextView openWithText;

    /**
     * The binding for the view {@code R.id.tvProperties}.
     */
    @NonNull
    public final AppCompatTextView propertiesText;

    /**
     * The binding for the view {@code R.id.tvShare}.
     */
    @NonNull
    public final AppCompatTextView shareText;

    /**
     * The background argument is accepted but not assigned to any field; its only role is that
     * bind must have found it first.
     */
    public FloatHomeBinding(
            @NonNull ConstraintLayout rootView,
            @SuppressWarnings("unused") @NonNull View background,
            @NonNull ConstraintLayout optionContainer,
            @NonNull FloatingActionButton colabButton,
            @NonNull FloatingActionButton expandButton,
            @NonNull AppCompatTextView copyText,
            @NonNull AppCompatTextView deleteText,
            @NonNull AppCompatTextView moveText,
            @NonNull AppCompatTextView openFolderText,
            @NonNull AppCompatTextView openWithText,
            @NonNull AppCompatTextView propertiesText,
            @NonNull AppCompatTextView shareText) {
        this.rootView = rootView;
        this.optionContainer = optionContainer;
        this.colabButton = colabButton;
        this.expandButton = expandButton;
        this.copyText = copyText;
        this.deleteText = deleteText;
        this.moveText = moveText;
        this.openFolderText = openFolderText;
        this.openWithText = openWithText;
        this.propertiesText = propertiesText;
        this.shareText = shareText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view that inflate built or that bind was given, so the caller places
        // this object in the hierarchy and the fields point into it.
        return this.rootView;
    }

    @NonNull
    public static FloatHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater so the parent only lends layout parameters during
        // inflation; attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_home_float_action, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, and then parent must be non-null; passing
            // null with true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatHomeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup assigns id before searching, so when a search returns null the break leaves
        // id pointing at exactly that view. Later lookups are skipped, so only the first missing
        // view in this order is ever reported.
        missingId: {
            // Looked up only so that a layout without a background view fails to bind; the
            // reference goes to the constructor and is dropped there.
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.containerOption;
            ConstraintLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
            if (optionContainer == null) {
                break missingId;
            }

            id = R.id.fbColab;
            FloatingActionButton colabButton = ViewBindings.findChildViewById(rootView, id);
            if (colabButton == null) {
                break missingId;
            }

            id = R.id.fbExpand;
            FloatingActionButton expandButton = ViewBindings.findChildViewById(rootView, id);
            if (expandButton == null) {
                break missingId;
            }

            id = R.id.tvCopy;
            AppCompatTextView copyText = ViewBindings.findChildViewById(rootView, id);
            if (copyText == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            AppCompatTextView deleteText = ViewBindings.findChildViewById(rootView, id);
            if (deleteText == null) {
                break missingId;
            }

            id = R.id.tvMove;
            AppCompatTextView moveText = ViewBindings.findChildViewById(rootView, id);
            if (moveText == null) {
                break missingId;
            }

            id = R.id.tvOpenFolder;
            AppCompatTextView openFolderText = ViewBindings.findChildViewById(rootView, id);
            if (openFolderText == null) {
                break missingId;
            }

            id = R.id.tvOpenWith;
            AppCompatTextView openWithText = ViewBindings.findChildViewById(rootView, id);
            if (openWithText == null) {
                break missingId;
            }

            id = R.id.tvProperties;
            AppCompatTextView propertiesText = ViewBindings.findChildViewById(rootView, id);
            if (propertiesText == null) {
                break missingId;
            }

            id = R.id.tvShare;
            AppCompatTextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a layout whose root is another type throws
            // ClassCastException instead of the missing-view error.
            return new FloatHomeBinding((ConstraintLayout) rootView, background,
                    optionContainer, colabButton, expandButton, copyText, deleteText, moveText,
                    openFolderText, openWithText, propertiesText, shareText);
        }
        // Turns the numeric id into its full resource name for the message. For example, if every
        // view through tvMove is found but tvOpenFolder is not, id equals R.id.tvOpenFolder and
        // that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
