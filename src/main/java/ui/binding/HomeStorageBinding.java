/*
 * Binds the home storage card layout fragment_home_storage, which shows storage use through a pie
 * chart, a progress bar, and used and available texts. bind looks up thirteen children in a fixed
 * order and passes all of them to the constructor. The object keeps seven references: the root,
 * chart, value container, mask frame, progress bar and the two texts. Every looked-up view is
 * still required, and if any is absent bind throws before an object exists.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.welnetix.fileguanlijh.R;

public final class HomeStorageBinding implements ViewBinding {
    /**
     * PieChart from the imported charting library, found under the chart ID; the binding only
     * locates it and configures nothing.
     */
    public final PieChart chart;
    public final ConstraintLayout rootView;
    public final LinearLayout containerValue;
    public final FrameLayout frameMask;
    /**
     * Found by prg_storage; the binding sets no range or progress on it.
     */
    public final ProgressBar prgStorage;
    public final AppCompatTextView tvAvailable;
    public final AppCompatTextView tvUsed;

    /**
     * Parameters follow the lookup order in bind, from cardTop through tvUsed. The fields assigned
     * below are the only references the object keeps.
     */
    public HomeStorageBinding(ConstraintLayout rootView, CardView cardTop, PieChart chart, FrameLayout containerChart, CardView containerInternalStorage, LinearLayout containerValue, ConstraintLayout ctrStorage, FrameLayout frameMask, AppCompatImageView ivFolder, AppCompatImageView ivNext, ProgressBar prgStorage, AppCompatTextView tvAvailable, AppCompatTextView tvTitle, AppCompatTextView tvUsed) {
        this.rootView = rootView;
        this.chart = chart;
        this.containerValue = containerValue;
        this.frameMask = frameMask;
        this.prgStorage = prgStorage;
        this.tvAvailable = tvAvailable;
        this.tvUsed = tvUsed;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static HomeStorageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, and attaching is done by the addView below. That call
        // requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home_storage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeStorageBinding bind(View rootView) {
        // The thirteen checks run from card_top to tv_used, and id always names the lookup in
        // progress. With card_top through prg_storage found and tv_available absent, the exception
        // names tv_available, and the two remaining lookups never run.
        int id = R.id.card_top;
        CardView cardTop = ViewBindings.findChildViewById(rootView, R.id.card_top);
        if (cardTop != null) {
            id = R.id.chart;
            PieChart pieChart = ViewBindings.findChildViewById(rootView, R.id.chart);
            if (pieChart != null) {
                id = R.id.containerChart;
                FrameLayout containerChart = ViewBindings.findChildViewById(rootView, R.id.containerChart);
                if (containerChart != null) {
                    id = R.id.containerInternalStorage;
                    CardView containerInternalStorage = ViewBindings.findChildViewById(rootView, R.id.containerInternalStorage);
                    if (containerInternalStorage != null) {
                        id = R.id.containerValue;
                        LinearLayout containerValue = ViewBindings.findChildViewById(rootView, R.id.containerValue);
                        if (containerValue != null) {
                            id = R.id.ctr_storage;
                            ConstraintLayout ctrStorage = ViewBindings.findChildViewById(rootView, R.id.ctr_storage);
                            if (ctrStorage != null) {
                                id = R.id.frame_mask;
                                FrameLayout frameMask = ViewBindings.findChildViewById(rootView, R.id.frame_mask);
                                if (frameMask != null) {
                                    id = R.id.iv_folder;
                                    AppCompatImageView ivFolder = ViewBindings.findChildViewById(rootView, R.id.iv_folder);
                                    if (ivFolder != null) {
                                        id = R.id.iv_next;
                                        AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, R.id.iv_next);
                                        if (ivNext != null) {
                                            id = R.id.prg_storage;
                                            ProgressBar prgStorage = ViewBindings.findChildViewById(rootView, R.id.prg_storage);
                                            if (prgStorage != null) {
                                                id = R.id.tv_available;
                                                AppCompatTextView tvAvailable = ViewBindings.findChildViewById(rootView, R.id.tv_available);
                                                if (tvAvailable != null) {
                                                    // tv_title is a required child here even though no
                                                    // field holds it.
                                                    id = R.id.tv_title;
                                                    AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                    if (tvTitle != null) {
                                                        id = R.id.tv_used;
                                                        AppCompatTextView tvUsed = ViewBindings.findChildViewById(rootView, R.id.tv_used);
                                                        if (tvUsed != null) {
                                                            // The cast to ConstraintLayout happens only after
                                                            // all thirteen children are found, so a root of
                                                            // another type fails with ClassCastException rather
                                                            // than the missing-view message.
                                                            return new HomeStorageBinding((ConstraintLayout) rootView, cardTop, pieChart, containerChart, containerInternalStorage, containerValue, ctrStorage, frameMask, ivFolder, ivNext, prgStorage, tvAvailable, tvTitle, tvUsed);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; the message gives the resource name of that
        // child.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
