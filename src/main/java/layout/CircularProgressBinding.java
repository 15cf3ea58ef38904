/*
 * Wraps the circular_progress layout, a LinearLayout that must contain a view with id circular_bar
 * of the circular progress bar class. The inflate methods build the view and hand it to bind,
 * which checks for that child; the binding itself exposes only the root.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import com.welnetix.fileguanlijh.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CircularProgressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public CircularProgressBinding(@NonNull LinearLayout root, @NonNull CircularProgressBar circularBar) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CircularProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CircularProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only sets layout params; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.circular_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CircularProgressBinding bind(@NonNull View rootView) {
        // With one required child a plain if suffices; a missing circular_bar throws
        // NullPointerException naming its full resource name.
        int id = R.id.circular_bar;
        CircularProgressBar circularBar = ViewBindings.findChildViewById(rootView, id);
        if (circularBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new CircularProgressBinding((LinearLayout) rootView, circularBar);
    }
}
