/*
 * Shows music albums, each with its name and cover image from the album's own resource. A row tap
 * and a menu tap both go to one optional Listener; with no listener set, both taps are ignored.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.welnetix.fileguanlijh.R;

import java.util.List;

import app.model.FileItem;
import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import ui.binding.AlbumItemBinding;

/** Music albums: cover colour and name; a tap opens the songs, the more button the album sheet. */
public class FolderAdapter extends BaseListAdapter<FileItem> {

    /**
     * May be null; the click handlers check it before calling it.
     */
    public Listener folderListener;

    public FolderAdapter(List<FileItem> list, Context context) {
        super(list, context);
    }

    /**
     * Swaps in a new album list through the base adapter's replaceAll.
     */
    public void setItems(List<FileItem> list) {
        replaceAll(list);
    }

    public void setListener(Listener listener) {
        this.folderListener = listener;
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(AlbumItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        AlbumItemBinding binding = ((Holder) holder).binding;
        FileItem album = items.get(position);
        binding.tvName.setText(album.getName());
        ((ImageView) binding.getRoot().findViewById(R.id.imvAlbum)).setImageResource(album.getCoverRes());
        binding.getRoot().setOnClickListener(v -> {
            if (folderListener != null) {
                folderListener.onFolderClick(album);
            }
        });
        // The menu tap passes only the album and no position, unlike the song rows.
        binding.imvMenu.setOnClickListener(v -> {
            if (folderListener != null) {
                folderListener.onFolderMoreClick(album);
            }
        });
    }

    /**
     * onFolderClick opens an album; onFolderMoreClick is for its menu.
     */
    public interface Listener {
        void onFolderClick(FileItem fileItem);

        void onFolderMoreClick(FileItem fileItem);
    }

    static class Holder extends BindingViewHolder<AlbumItemBinding> {
        Holder(AlbumItemBinding binding) {
            super(binding);
        }
    }
}
