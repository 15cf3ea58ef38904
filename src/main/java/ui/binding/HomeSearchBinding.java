/*
 * Connects the fragment_home_search layout to typed references for an empty-state image and a
 * results RecyclerView. Inflate builds the tree and hands the root to bind. Bind looks up imvEmpty
 * and then rcvSearch, and throws naming the first one that is absent. Callers use the two fields
 * to show results or the empty image.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class HomeSearchBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The binding for the view {@code R.id.imvEmpty}.
     */
    @NonNull
    public final AppCompatImageView emptyIcon;

    /**
     * The binding for the view {@code R.id.rcvSearch}.
     */
    @NonNull
    public final RecyclerView searchList;

    public HomeSearchBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView emptyIcon,
            @NonNull RecyclerView searchList) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.searchList = searchList;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the parent only lends layout parameters; the addView below attaches when
        // requested. With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_home_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSearchBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imvEmpty;
            AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.rcvSearch;
            RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
            if (searchList == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; any other root type throws
            // ClassCastException rather than the missing-view error.
            return new HomeSearchBinding((ConstraintLayout) rootView, emptyIcon, searchList);
        }
        // Only reached after a break, so id is the lookup that came back null. For example, if
        // imvEmpty exists but rcvSearch does not, the message names R.id.rcvSearch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
