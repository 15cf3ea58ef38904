/*
 * Wraps the linear_toolbar layout as typed final fields: a LinearLayout with two toolbars, a list,
 * a button and a bottom container. inflate builds the tree and delegates to bind, which looks up
 * all five children in order and throws NullPointerException naming the first missing id.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetix.fileguanlijh.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Toolbar secondaryToolbar;

    /**
     * bottomBox is a required constructor argument, but no field keeps it; the binding exposes
     * only root, button, recyclerView and the two toolbars.
     */
    public LinearToolbarBinding(
        @NonNull LinearLayout root,
        @NonNull AppCompatButton button,
        @NonNull RelativeLayout bottomBox,
        @NonNull RecyclerView recyclerView,
        @NonNull Toolbar toolbar,
        @NonNull Toolbar secondaryToolbar) {
        this.root = root;
        this.button = button;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.secondaryToolbar = secondaryToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only provides layout params, and with attachToParent
        // true the root is added by hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.linear_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearToolbarBinding bind(@NonNull View rootView) {
        // id is set before every lookup so that the failure path can name the view that was not
        // found.
        int id;
        // Leaves the block with the id of the first missing view.
        missingId:
        {
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.bottom_box;
            // bottom_box must be present for bind to succeed, even though the binding exposes no
            // field for it.
            RelativeLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
            if (bottomBox == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // toolbar and secondaryToolbar are separate ids; both must resolve to Toolbar
            // instances or the implicit cast throws ClassCastException.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.secondary_toolbar;
            Toolbar secondaryToolbar = ViewBindings.findChildViewById(rootView, id);
            if (secondaryToolbar == null) {
                break missingId;
            }

            return new LinearToolbarBinding((LinearLayout) rootView, button, bottomBox, recyclerView, toolbar, secondaryToolbar);
        }
        // Reached only by a break; if recycler_view and secondary_toolbar are both missing the
        // message names recycler_view, the earlier lookup, as a full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
