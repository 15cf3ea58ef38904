/*
 * Shows one folder's photos as a grid, each thumbnail loaded by Glide from the photo's path. A tap
 * goes through the base adapter's item-click listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.List;

import app.model.Photo;
import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import ui.binding.ItemPhotoBinding;

/** The photos of one folder as a grid of thumbnails; a tap opens the slideshow. */
public class PhotoAdapter extends BaseListAdapter<Photo> {

    public PhotoAdapter(List<Photo> list, Context context) {
        super(list, context);
    }

    public void setData(List<Photo> list) {
        replaceAll(list);
    }

    /**
     * Passes the listener straight to the base adapter's setter.
     */
    public void setOnItemClickListener(ItemClickListener<Photo> listener) {
        setItemClickListener(listener);
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemPhotoBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        ItemPhotoBinding binding = ((Holder) holder).binding;
        Photo photo = items.get(position);
        // Glide is tied to the adapter's context, and a reused row gets its new image loaded into
        // the same view.
        Glide.with(context).load(photo.getPath()).into(binding.imv);
        // onItemClick is the base adapter's method and reaches whichever listener was registered.
        binding.getRoot().setOnClickListener(v -> onItemClick(photo));
    }

    static class Holder extends BindingViewHolder<ItemPhotoBinding> {
        Holder(ItemPhotoBinding binding) {
            super(binding);
        }
    }
}
