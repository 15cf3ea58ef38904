/*
 * Adapter base that holds a list of items, a LayoutInflater built from the context, and an
 * optional position-based click listener. addAll and clear change the list and redraw all rows.
 * isRapidClick rejects a tap that comes less than 300 ms after the last accepted one.
 */
package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter that binds to a concrete ViewHolder type for simple lists.
 */
public abstract class ContextListAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public final LayoutInflater inflater;
    /**
     * The initial ArrayList is always replaced by the list passed to the constructor, which the
     * adapter then shares with the caller.
     */
    public List<T> items = new ArrayList<>();
    public Context context;
    public PositionClickListener listener;
    public long lastClickTime;

    public ContextListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void addAll(List<T> values) {
        items.addAll(values);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public boolean isRapidClick() {
        // For example, if the last accepted tap was at 2000, a tap at 2250 is rejected and a tap
        // at 2300 is accepted, because 300 is not below the limit.
        if (System.currentTimeMillis() - lastClickTime < 300L) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    public void setPositionClickListener(PositionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @CallSuper
    @Override
    public void onViewRecycled(@NonNull VH holder) {
        super.onViewRecycled(holder);
    }

    public interface PositionClickListener {
        void onPositionClick(int pos);
    }
}
