/*
 * Wraps the constraint_progress layout as typed fields: a ConstraintLayout with a toolbar, a
 * pull-to-refresh container around a list, a smooth progress bar, an image and a floating action
 * button. inflate builds the tree and passes the root to bind. bind resolves all six children by
 * id, then either returns a binding whose final fields point at them or throws naming the first
 * absent id.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import com.welnetix.fileguanlijh.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmoothProgressBar progressBar;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Toolbar toolbar;

    public ConstraintProgressBinding(
        @NonNull ConstraintLayout root,
        @NonNull FloatingActionButton fab,
        @NonNull AppCompatImageView imageView,
        @NonNull RecyclerView recyclerView,
        @NonNull SmoothProgressBar progressBar,
        @NonNull SwipeRefreshLayout swipeRefresh,
        @NonNull Toolbar toolbar) {
        this.root = root;
        this.fab = fab;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate never lets the inflater attach; parent only provides layout params, and with
        // attachToParent true the root is added by hand, so parent must be non-null then.
        View root = inflater.inflate(R.layout.constraint_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintProgressBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, after a break, it holds the id that was not
        // found.
        int id;
        // Leaves the block with the id of the first missing view.
        missingId:
        {
            id = R.id.fab;
            // A view under this id of another class fails the implicit cast from
            // findChildViewById's generic result with ClassCastException, not the null check.
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The list and toolbar use refresh_recycler_view and refresh_toolbar, not the plain
            // recycler_view and toolbar ids that LinearToolbarBinding reads.
            id = R.id.refresh_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            SmoothProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.refresh_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ConstraintProgressBinding((ConstraintLayout) rootView, fab, imageView, recyclerView, progressBar, swipeRefresh, toolbar);
        }
        // Only reached by a break; lookups go fab, image_view, refresh_recycler_view,
        // progress_bar, swipe_refresh, refresh_toolbar, so if progress_bar and refresh_toolbar are
        // both missing the message names progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
