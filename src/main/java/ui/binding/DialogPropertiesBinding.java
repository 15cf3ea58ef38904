/*
 * Binds the dialog_properties layout: a LinearLayout root with cancel and done text views and six
 * text views named for name, path, path title, size, type and last-modified. Both inflate
 * overloads end in bind. bind looks up all eight children by id in a fixed order and stops at the
 * first missing one, throwing a NullPointerException with its resource name. Every child found is
 * stored in a public final field of the same name, and the root is cast only after all lookups
 * succeed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class DialogPropertiesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final AppCompatTextView btnDone;

    @NonNull
    public final AppCompatTextView tvLastModified;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvPath;

    /**
     * A separate field from tvPath, found under the snake_case id tv_path_title rather than a
     * camelCase one.
     */
    @NonNull
    public final AppCompatTextView tvPathTitle;

    @NonNull
    public final AppCompatTextView tvSize;

    @NonNull
    public final AppCompatTextView tvType;

    /**
     * All eight child parameters are AppCompatTextView, so the compiler cannot catch arguments
     * passed in the wrong position; bind supplies them in declaration order.
     */
    public DialogPropertiesBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnDone,
            @NonNull AppCompatTextView tvLastModified, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvPath, @NonNull AppCompatTextView tvPathTitle,
            @NonNull AppCompatTextView tvSize, @NonNull AppCompatTextView tvType) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.tvLastModified = tvLastModified;
        this.tvName = tvName;
        this.tvPath = tvPath;
        this.tvPathTitle = tvPathTitle;
        this.tvSize = tvSize;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is returned unattached and without container-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPropertiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the LinearLayout root itself; attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.dialog_properties, parent, false);
        if (attachToParent) {
            // parent is used directly here, so true for attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPropertiesBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            // Lookup order fixes which id is reported first; with btnDone and tvSize both missing,
            // only btnDone appears in the message.
            id = R.id.btnCancel;
            AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnDone;
            AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.tvLastModified;
            AppCompatTextView tvLastModified = ViewBindings.findChildViewById(rootView, id);
            if (tvLastModified == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPath;
            AppCompatTextView tvPath = ViewBindings.findChildViewById(rootView, id);
            if (tvPath == null) {
                break missingId;
            }

            // The only id here in snake_case, so a layout edit must keep the tv_path_title name or
            // this lookup returns null and bind throws.
            id = R.id.tv_path_title;
            AppCompatTextView tvPathTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPathTitle == null) {
                break missingId;
            }

            id = R.id.tvSize;
            AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tvType;
            AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The argument order here must match the constructor's parameter order exactly, since
            // every argument shares a type.
            return new DialogPropertiesBinding((LinearLayout) rootView, btnCancel, btnDone,
                    tvLastModified, tvName, tvPath, tvPathTitle, tvSize, tvType);
        }
        // Reached only through a break, when id still holds the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
