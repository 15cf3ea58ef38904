/*
 * Shows OneDrive items as vertical file rows: the name, a folder or file icon, and a short size
 * for files only. Row and more-button taps go to listeners that may be null. A row whose id
 * matches selectedFile is drawn faded. Changing selectedFile only affects rows bound after the
 * change, so the list has to be refreshed to show it.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetix.fileguanlijh.R;

import java.util.List;

import app.ui.base.ContextListAdapter;
import layout.FileItemBinding;
import listener.OnItemClickListener;
import listener.OnItemMoreListener;
import model.DriveItem;

/**
 * Lists OneDrive items in the vertical file layout and forwards row and "more" clicks to optional
 * listeners; the item held for copy or cut (selectedFile) is dimmed.
 */
public class OneDriveAdapter extends ContextListAdapter<DriveItem, RecyclerView.ViewHolder> {

    private OnItemClickListener<DriveItem> itemClickListener;
    private OnItemMoreListener<DriveItem> itemMoreListener;
    /**
     * Matched against rows by id, not by object, so a re-fetched copy of the same item still shows
     * as faded.
     */
    public DriveItem selectedFile;

    public OneDriveAdapter(Context context, List<DriveItem> list) {
        super(context, list);
    }

    /**
     * The cast holds because onCreateViewHolder only ever makes ViewHolderVertical.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderVertical) holder).bindData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_file_vertical, parent, false);
        return new ViewHolderVertical(view);
    }

    public class ViewHolderVertical extends RecyclerView.ViewHolder {
        private final FileItemBinding verticalBinding;

        public ViewHolderVertical(View itemView) {
            super(itemView);
            verticalBinding = FileItemBinding.bind(itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bindData(DriveItem file) {
            verticalBinding.nameText.setText(file.name);
            // An item counts as a folder when its folder part is present.
            boolean folder = file.folder != null;
            verticalBinding.iconImage.setImageResource(folder ? R.drawable.ic_folder : R.drawable.placeholder_file);
            verticalBinding.detailText.setVisibility(folder ? View.GONE : View.VISIBLE);
            // The size text is set even for folders; it is simply hidden for them.
            verticalBinding.detailText.setText(Formatter.formatShortFileSize(itemView.getContext(), file.size));
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null)
                    itemClickListener.onClick(file);
            });
            verticalBinding.moreButton.setOnClickListener(v -> {
                if (itemMoreListener != null)
                    itemMoreListener.onMoreClick(file, verticalBinding.moreButton, getAdapterPosition());
            });
            // Every row gets an alpha at bind time, so a reused row that was faded before goes
            // back to full opacity.
            itemView.setAlpha(selectedFile != null && selectedFile.id.equals(file.id) ? 0.3f : 1);
        }
    }

    public void setItemClickListener(OnItemClickListener<DriveItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemMoreListener(OnItemMoreListener<DriveItem> itemMoreListener) {
        this.itemMoreListener = itemMoreListener;
    }
}
