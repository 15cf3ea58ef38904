/*
 * Lists the songs of one album in the video row layout, with a music icon, the title, the duration
 * and the artist. Row taps and more-button taps go to one optional Listener; when no listener is
 * set, the taps do nothing.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welnetix.fileguanlijh.R;

import java.util.List;

import app.model.AudioItem;
import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import app.util.SettingsProvider;
import ui.binding.VideoItemBinding;

/** The songs of one album: title, duration and artist, with a more button for the file sheet. */
public class AudioAdapter extends BaseListAdapter<AudioItem> {

    /**
     * May stay null; each click checks it before calling it.
     */
    public Listener audioListener;

    public AudioAdapter(List<AudioItem> list, Context context) {
        super(list, context);
    }

    /**
     * Replaces the whole list through the base adapter.
     */
    public void setItems(List<AudioItem> list) {
        replaceAll(list);
    }

    public void setListener(Listener listener) {
        this.audioListener = listener;
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the video row layout, which is why the bind casts to Holder for VideoItemBinding.
        return new Holder(VideoItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        VideoItemBinding binding = ((Holder) holder).binding;
        AudioItem audio = items.get(position);
        binding.imageView.setImageResource(R.drawable.ic_icon_music);
        binding.name.setText(audio.getTitle());
        // The duration is kept in milliseconds and converted to whole seconds before formatting;
        // for example, 215500 ms becomes 215.
        binding.duration.setText(SettingsProvider.formatDuration((int) (audio.getDuration() / 1000)));
        binding.description.setText(audio.getArtist());
        binding.getRoot().setOnClickListener(v -> {
            if (audioListener != null) {
                audioListener.onItemClick(audio);
            }
        });
        binding.menuButton.setOnClickListener(v -> {
            if (audioListener != null) {
                // The position is read when the tap happens, not when the row was bound, so it is
                // still right after items move. It may be -1 if the row has been removed.
                audioListener.onMoreClick(audio, holder.getAdapterPosition());
            }
        });
    }

    public interface Listener {
        void onItemClick(AudioItem audio);

        void onMoreClick(AudioItem audio, int position);
    }

    static class Holder extends BindingViewHolder<VideoItemBinding> {
        Holder(VideoItemBinding binding) {
            super(binding);
        }
    }
}
