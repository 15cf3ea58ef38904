/*
 * RecyclerView adapter base that keeps its items in a caller-supplied List and notifies the
 * RecyclerView of each change it makes. Subclasses create and bind BindingViewHolder instances.
 * Clicks go through an optional ItemClickListener, and isRapidClick lets callers drop taps that
 * come less than 500 ms apart.
 */
package app.ui.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {

    public List<T> items;
    public Context context;
    public ItemClickListener<T> listener;
    public long lastClickTime;

    public BaseListAdapter(List<T> list, Context context) {
        // The list is stored as given, so changes made through the adapter also show in the
        // caller's list.
        items = list;
        this.context = context;
    }

    public void addItem(T item) {
        items.add(item);
        // After the add the new item is last, so its position is the size minus one.
        notifyItemInserted(getItemCount() - 1);
    }

    public void insertItem(T item, int position) {
        items.add(position, item);
        // Every row is redrawn here, not just the single inserted position.
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public boolean isRapidClick() {
        // For example, with lastClickTime at 1000, a tap at 1400 counts as rapid and leaves the
        // time unchanged, while a tap at 1600 is accepted and becomes the new lastClickTime.
        if (System.currentTimeMillis() - lastClickTime < 500L) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    public int getItemCount() {
        // When the constructor was given null, the adapter shows no rows instead of failing.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public List<T> getList() {
        return items;
    }

    public void onItemClick(T item) {
        if (listener != null) {
            listener.onClick(item);
        }
    }

    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void updateItem(int position, T item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    public interface ItemClickListener<T> {
        void onClick(T t);
    }
}
