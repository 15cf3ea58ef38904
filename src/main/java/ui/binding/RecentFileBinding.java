/*
 * Binds the recent-files layout fragment_main_recent_file, which pairs a document list and a photo
 * list, each with a date text and a "more" text. bind resolves seven children in order,
 * rcvDocument first and tv_title last. It then casts the root to ConstraintLayout and builds the
 * object. A missing child stops the lookups and raises an exception naming that child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class RecentFileBinding implements ViewBinding {
    /**
     * Found by rcvDocument. DocumentTabBinding looks up the same ID name, but each bind searches
     * only under the root it was given.
     */
    public final RecyclerView documentList;
    public final AppCompatTextView photoMore;
    public final ConstraintLayout rootView;
    public final RecyclerView photoList;
    /**
     * Filled from tvDateDocument. Its counterpart photoDate comes from tvDatePhoto, and the two
     * "more" texts follow the same Document/Photo suffix pairing.
     */
    public final AppCompatTextView documentDate;
    public final AppCompatTextView photoDate;
    public final AppCompatTextView documentMore;

    public RecentFileBinding(ConstraintLayout rootView, RecyclerView documentList, RecyclerView photoList, AppCompatTextView documentDate, AppCompatTextView photoDate, AppCompatTextView documentMore, AppCompatTextView photoMore, AppCompatTextView title) {
        this.rootView = rootView;
        this.documentList = documentList;
        this.photoList = photoList;
        this.documentDate = documentDate;
        this.photoDate = photoDate;
        this.documentMore = documentMore;
        this.photoMore = photoMore;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecentFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attaching happens through
        // addView, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_main_recent_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecentFileBinding bind(View rootView) {
        // Lookups run rcvDocument, rcvPhoto, tvDateDocument, tvDatePhoto, tvMoreDocument,
        // tvMorePhoto, then tv_title. For example, a layout lacking only tvMorePhoto fails with
        // that name after five successful lookups.
        int id = R.id.rcvDocument;
        RecyclerView documentList = ViewBindings.findChildViewById(rootView, R.id.rcvDocument);
        if (documentList != null) {
            id = R.id.rcvPhoto;
            RecyclerView photoList = ViewBindings.findChildViewById(rootView, R.id.rcvPhoto);
            if (photoList != null) {
                id = R.id.tvDateDocument;
                AppCompatTextView documentDate = ViewBindings.findChildViewById(rootView, R.id.tvDateDocument);
                if (documentDate != null) {
                    id = R.id.tvDatePhoto;
                    AppCompatTextView photoDate = ViewBindings.findChildViewById(rootView, R.id.tvDatePhoto);
                    if (photoDate != null) {
                        id = R.id.tvMoreDocument;
                        AppCompatTextView documentMore = ViewBindings.findChildViewById(rootView, R.id.tvMoreDocument);
                        if (documentMore != null) {
                            id = R.id.tvMorePhoto;
                            AppCompatTextView photoMore = ViewBindings.findChildViewById(rootView, R.id.tvMorePhoto);
                            if (photoMore != null) {
                                // tv_title must exist for binding to succeed, although the object
                                // keeps no reference to it.
                                id = R.id.tv_title;
                                AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                if (title != null) {
                                    // The root is cast to ConstraintLayout only here, after all
                                    // seven children are found.
                                    return new RecentFileBinding((ConstraintLayout) rootView, documentList, photoList, documentDate, photoDate, documentMore, photoMore, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
