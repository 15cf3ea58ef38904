/*
 * Binds the document tab layout fragment_tab_document: an empty-state image, the document list and
 * the swipe-to-refresh container, all under a ConstraintLayout root. inflate inflates detached,
 * adds the root to the parent when asked, and hands it to bind. bind checks the three children in
 * order and throws, naming the first one it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class DocumentTabBinding implements ViewBinding {
    public final RecyclerView documentList;
    public final ConstraintLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final AppCompatImageView emptyImage;

    public DocumentTabBinding(ConstraintLayout rootView, AppCompatImageView emptyImage, RecyclerView documentList, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.documentList = documentList;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DocumentTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. If attachToParent is true and parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_tab_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DocumentTabBinding bind(View rootView) {
        // The checks run imvEmpty, rcvDocument, then swipeRefreshLayout. If imvEmpty is absent,
        // the nesting falls straight through, and the message names imvEmpty even when the other
        // two are absent as well.
        int id = R.id.imvEmpty;
        AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, R.id.imvEmpty);
        if (emptyImage != null) {
            id = R.id.rcvDocument;
            RecyclerView documentList = ViewBindings.findChildViewById(rootView, R.id.rcvDocument);
            if (documentList != null) {
                id = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
                if (swipeRefresh != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found.
                    return new DocumentTabBinding((ConstraintLayout) rootView, emptyImage, documentList, swipeRefresh);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
