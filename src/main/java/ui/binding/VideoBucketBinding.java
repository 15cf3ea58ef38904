/*
 * Binds the video bucket screen layout activity_video_bucket: a MyActionBar, an empty-state image,
 * the bucket list inside a swipe-to-refresh container, and count and title texts. inflate forwards
 * to inflateAttached with no parent and no attachment. inflateAttached inflates detached,
 * optionally adds the root, and then calls bind. bind checks six children in order and throws,
 * naming the first one it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;

public final class VideoBucketBinding implements ViewBinding {
    /**
     * Found by the actionbar ID. findChildViewById's generic result is assigned to MyActionBar, so
     * a view of another class under that ID fails with ClassCastException.
     */
    public final MyActionBar actionBar;
    public final AppCompatImageView emptyImage;
    public final RecyclerView bucketList;
    public final ConstraintLayout rootView;
    /**
     * The container found by swipeRefreshLayout; bucketList is looked up separately by rcvBucket.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final AppCompatTextView countText;

    public VideoBucketBinding(ConstraintLayout rootView, MyActionBar actionBar, AppCompatImageView emptyImage, RecyclerView bucketList, SwipeRefreshLayout swipeRefresh, AppCompatTextView countText, AppCompatTextView title) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.emptyImage = emptyImage;
        this.bucketList = bucketList;
        this.swipeRefresh = swipeRefresh;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VideoBucketBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, no parent layout params apply to the root,
        // and addView is never reached.
        return inflateAttached(inflater, null, false);
    }

    public static VideoBucketBinding inflateAttached(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is always done by addView rather than by the inflater, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_video_bucket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoBucketBinding bind(View rootView) {
        // Lookup order is actionbar, imvEmpty, rcvBucket, swipeRefreshLayout, tvCount, then
        // tvTitle. If only tvCount is absent, id is R.id.tvCount when the nesting falls through,
        // and tvTitle is never searched.
        int id = R.id.actionbar;
        MyActionBar actionBar = ViewBindings.findChildViewById(rootView, R.id.actionbar);
        if (actionBar != null) {
            id = R.id.imvEmpty;
            AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, R.id.imvEmpty);
            if (emptyImage != null) {
                id = R.id.rcvBucket;
                RecyclerView bucketList = ViewBindings.findChildViewById(rootView, R.id.rcvBucket);
                if (bucketList != null) {
                    id = R.id.swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
                    if (swipeRefresh != null) {
                        id = R.id.tvCount;
                        AppCompatTextView countText = ViewBindings.findChildViewById(rootView, R.id.tvCount);
                        if (countText != null) {
                            // tvTitle is required for binding to succeed, though no field keeps
                            // it.
                            id = R.id.tvTitle;
                            AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                            if (title != null) {
                                return new VideoBucketBinding((ConstraintLayout) rootView, actionBar, emptyImage, bucketList, swipeRefresh, countText, title);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
