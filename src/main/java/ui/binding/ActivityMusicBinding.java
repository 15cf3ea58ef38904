/*
 * Binds the activity_music layout, whose root is a ConstraintLayout. Both inflate overloads end in
 * bind. bind requires six children: an action bar, an empty-state image, a list, a swipe-refresh
 * container and two text views. It looks them up by id in a fixed order and stops at the first one
 * missing, reporting its resource name in a NullPointerException. Only after every lookup succeeds
 * is the root cast and the binding built, so bind never returns a binding with a null child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;

public final class ActivityMusicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as the app's own action bar view, so the view inflated under this id must be that
     * class or a subclass.
     */
    @NonNull
    public final MyActionBar actionBar;

    @NonNull
    public final AppCompatImageView imvEmpty;

    @NonNull
    public final RecyclerView rcvAlbum;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final AppCompatTextView tvCount;

    public ActivityMusicBinding(@NonNull ConstraintLayout rootView,
            @NonNull MyActionBar actionBar, @NonNull AppCompatImageView imvEmpty,
            @NonNull RecyclerView rcvAlbum, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.imvEmpty = imvEmpty;
        this.rcvAlbum = rcvAlbum;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must place getRoot() into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects, not
        // the parent.
        View root = inflater.inflate(R.layout.activity_music, parent, false);
        if (attachToParent) {
            // addView is called on parent directly, so a caller passing true must also pass a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMusicBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            // Because lookups run in this order, when several children are missing the exception
            // names the first in sequence; with both actionbar and tvCount absent, only actionbar
            // is reported.
            id = R.id.actionbar;
            // findChildViewById is generic, so if the view under this id is not a MyActionBar the
            // assignment fails with ClassCastException instead of returning null.
            MyActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.imvEmpty;
            AppCompatImageView imvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (imvEmpty == null) {
                break missingId;
            }

            id = R.id.rcvAlbum;
            RecyclerView rcvAlbum = ViewBindings.findChildViewById(rootView, id);
            if (rcvAlbum == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            // The swipe container is looked up directly from the root like the others, so it is
            // found whether or not it wraps the list.
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tvCount;
            AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here, after all six lookups, so a root that is not a
            // ConstraintLayout surfaces as ClassCastException rather than as a missing id.
            return new ActivityMusicBinding((ConstraintLayout) rootView, actionBar, imvEmpty,
                    rcvAlbum, swipeRefreshLayout, tvCount, tvTitle);
        }
        // id still holds the failed lookup, so the message ends with that view's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
