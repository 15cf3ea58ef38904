/*
 * Binds each MediaItemInfo in the base adapter's item list to one VideoItemBinding row. The list
 * comes in through the constructor or setData, and setData hands it to the base class's
 * replaceAll. A row tap goes through the base class's onItemClick and reaches the listener set by
 * setOnItemClick. The more button goes to the ItemListener set by setItemListener, together with
 * the row's current adapter position. Glide loads each thumbnail from the item's path.
 */
package media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.List;

import app.model.MediaItemInfo;
import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import app.util.SettingsProvider;
import ui.binding.VideoItemBinding;

/** Videos of one folder: thumbnail, name, duration and size, with a more button for the item sheet. */
public class VideoAdapter extends BaseListAdapter<MediaItemInfo> {

    /**
     * Null until setItemListener runs, and while it is null the more button does nothing.
     */
    public ItemListener itemListener;

    public VideoAdapter(List<MediaItemInfo> list, Context context) {
        super(list, context);
    }

    public void setData(List<MediaItemInfo> list) {
        replaceAll(list);
    }

    public void setOnItemClick(ItemClickListener<MediaItemInfo> listener) {
        setItemClickListener(listener);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(VideoItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        VideoItemBinding binding = ((Holder) holder).binding;
        MediaItemInfo item = items.get(position);
        binding.name.setText(item.getDisplayName());
        // The duration string is parsed as an integer and divided by 1000 with integer division
        // before formatting, so "125999" gives 125. A null duration leaves the text empty.
        binding.duration.setText(item.getDuration() == null ? "" : SettingsProvider.formatDuration(Integer.parseInt(item.getDuration()) / 1000));
        binding.description.setText(item.getSize());
        Glide.with(context).load(item.getPath()).into(binding.imageView);
        binding.getRoot().setOnClickListener(v -> onItemClick(item));
        binding.menuButton.setOnClickListener(v -> {
            if (itemListener != null) {
                // The position is read when the button is clicked, not when the row was bound, so
                // it follows moves made since binding.
                itemListener.onItemMore(item, holder.getAdapterPosition());
            }
        });
    }

    public interface ItemListener {
        void onItemClick(MediaItemInfo item);

        void onItemMore(MediaItemInfo item, int position);
    }

    static class Holder extends BindingViewHolder<VideoItemBinding> {
        Holder(VideoItemBinding binding) {
            super(binding);
        }
    }
}
