/*
 * Wraps the dialog_input layout as typed final fields: a LinearLayout with a text input inside its
 * input layout and three text views. inflate creates the tree and delegates to bind, which looks
 * up all five children in order and throws NullPointerException naming the first one it cannot
 * find.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.welnetix.fileguanlijh.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextInputEditText editText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView cancelView;

    @NonNull
    public final AppCompatTextView footerView;

    public DialogInputBinding(
        @NonNull LinearLayout root,
        @NonNull TextInputEditText editText,
        @NonNull TextInputLayout inputLayout,
        @NonNull AppCompatTextView titleView,
        @NonNull AppCompatTextView cancelView,
        @NonNull AppCompatTextView footerView) {
        this.root = root;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.titleView = titleView;
        this.cancelView = cancelView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only sets layout params; when attachToParent is true the
        // root is added by hand and parent must not be null.
        View root = inflater.inflate(R.layout.dialog_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputBinding bind(@NonNull View rootView) {
        // Set before each lookup so the failure path below can report the id that came back null.
        int id;
        // Leaves the block with the id of the first missing view.
        missingId:
        {
            id = R.id.edit_text;
            // findChildViewById returns null for an absent id; a view of the wrong class under the
            // id throws ClassCastException at the assignment instead.
            TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.title_view;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // subtitle_view fills cancelView; field names and ids do not match one to one.
            id = R.id.subtitle_view;
            AppCompatTextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.text_view;
            AppCompatTextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // of another type.
            return new DialogInputBinding((LinearLayout) rootView, editText, inputLayout, titleView, cancelView, footerView);
        }
        // Reached only by a break; with input_layout and title_view both missing the message names
        // input_layout, the first in lookup order, as a full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
