/*
 * Lists image or video folders in the document row layout. onBindViewHolder fills the row with a
 * bucket's name, its item count in the size field and its cover loaded by Glide. It hides the row
 * menu and passes taps to the listener set through setOnItemClick. setData replaces the whole
 * list.
 */
package media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.List;

import app.model.MediaBucket;
import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import ui.binding.ItemDocumentBinding;

/** Image or video folders: the cover, the folder name and its item count; a tap opens the folder. */
public class BucketAdapter extends BaseListAdapter<MediaBucket> {

    public BucketAdapter(List<MediaBucket> list, Context context) {
        super(list, context);
    }

    public void setData(List<MediaBucket> list) {
        replaceAll(list);
    }

    public void setOnItemClick(ItemClickListener<MediaBucket> listener) {
        setItemClickListener(listener);
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holder types the binding as ItemDocumentBinding, so the binding needs no cast when a row
        // is bound.
        return new Holder(ItemDocumentBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        ItemDocumentBinding binding = ((Holder) holder).binding;
        MediaBucket bucket = items.get(position);
        binding.name.setText(bucket.getName());
        // The count is an int, so it is turned into text first; passing the int to setText would
        // look it up as a string resource id.
        binding.size.setText(String.valueOf(bucket.getCount()));
        binding.menu.setVisibility(View.GONE);
        Glide.with(context).load(bucket.getCoverPath()).into(binding.image);
        binding.getRoot().setOnClickListener(v -> onItemClick(bucket));
    }

    static class Holder extends BindingViewHolder<ItemDocumentBinding> {
        Holder(ItemDocumentBinding binding) {
            super(binding);
        }
    }
}
