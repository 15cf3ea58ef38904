/*
 * Wraps the check_box_input layout as typed fields: a LinearLayout holding a check box, a text
 * input with its input layout, an image and four text views. Either inflate method builds the view
 * tree and passes its root to bind, which looks up every child by id and stops at the first one
 * that is absent. The fields are final and set once, so a binding maps one view tree for its whole
 * life.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.welnetix.fileguanlijh.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 多选框和输入框
 */
public final class CheckBoxInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final TextInputEditText editText;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final AppCompatTextView confirmView;

    @NonNull
    public final AppCompatTextView submitView;

    @NonNull
    public final AppCompatTextView titleView;

    public CheckBoxInputBinding(
        @NonNull LinearLayout root,
        @NonNull AppCompatCheckBox checkBox,
        @NonNull TextInputEditText editText,
        @NonNull AppCompatImageView imageView,
        @NonNull TextInputLayout inputLayout,
        @NonNull AppCompatTextView labelView,
        @NonNull AppCompatTextView confirmView,
        @NonNull AppCompatTextView submitView,
        @NonNull AppCompatTextView titleView) {
        this.root = root;
        this.checkBox = checkBox;
        this.editText = editText;
        this.imageView = imageView;
        this.inputLayout = inputLayout;
        this.labelView = labelView;
        this.confirmView = confirmView;
        this.submitView = submitView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CheckBoxInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckBoxInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout parameters; the root is then
        // added by hand, which requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.check_box_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckBoxInputBinding bind(@NonNull View rootView) {
        // id holds the last id tried, so after a break it names the missing view for the error
        // below.
        int id;
        // Leaves the block with the id of the first missing view.
        missingId:
        {
            id = R.id.check_box;
            // findChildViewById returns null when no child carries the id; its generic result is
            // cast to the declared type, so a view of another class under this id throws
            // ClassCastException instead.
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.edit_text;
            TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.input_image;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.check_input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.label_view;
            AppCompatTextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.hint_view;
            // The field names differ from the ids: hint_view fills confirmView and value_view
            // fills submitView.
            AppCompatTextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.value_view;
            AppCompatTextView submitView = ViewBindings.findChildViewById(rootView, id);
            if (submitView == null) {
                break missingId;
            }

            // titleView is found by the shared text_view id, the same id that DialogInputBinding
            // uses for its footer.
            id = R.id.text_view;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout; a different root type throws
            // ClassCastException after all lookups succeed.
            return new CheckBoxInputBinding((LinearLayout) rootView, checkBox, editText, imageView, inputLayout, labelView, confirmView, submitView, titleView);
        }
        // Reached only by a break. Lookups run in a fixed order, so when several views are missing
        // only the first is named; for example, with both edit_text and hint_view absent the
        // message names edit_text, as a full resource name of the form package:id/edit_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
