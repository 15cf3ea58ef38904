package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;

import ui.binding.ItemApkBinding;

import app.model.ApkItem;

import java.util.List;

import app.util.SettingsProvider;

import com.bumptech.glide.Glide;

/**
 * Binds ApkItem rows into ItemApkBinding views and forwards row taps and menu taps to the
 * listener.
 */
public class FileAdapter extends BaseListAdapter<ApkItem> {

    public FileAdapterListener listener;

    public FileAdapter(List<ApkItem> items, Context context) {
        super(items, context);
    }



    private void handleItemClick(int position, View v) {
        if (isRapidClick()) return;
        // The listener is optional, so taps arriving before setOnItemClickListener is called are
        // dropped.
        if (listener != null) {
            listener.onItemClick(items.get(position));
        }
    }

    private void handleCheckClick(int position, View v) {
        if (isRapidClick()) return;
        if (listener != null) {
            listener.onItemCheck(items.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        if (holder instanceof FileViewHolder) {
            ((FileViewHolder) holder).bind(items.get(position));
            // Both handlers look up the item by the holder's position at tap time, so rows that
            // shift after a single-item insert or removal still report their own item.
            holder.binding.getRoot().setOnClickListener(v -> handleItemClick(holder.getAdapterPosition(), v));
            ((FileViewHolder) holder).binding.imvMenu.setOnClickListener(v -> handleCheckClick(holder.getAdapterPosition(), v));
        }
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(ItemApkBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public void setOnItemClickListener(FileAdapterListener listener) {
        this.listener = listener;
    }

    public interface FileAdapterListener {
        public void onItemClick(ApkItem fileItem);
        /**
         * The position passed here is the row's adapter position when the menu was tapped.
         */
        public void onItemCheck(ApkItem fileItem, int position);
    }

    public class FileViewHolder extends BindingViewHolder<ItemApkBinding> {
        public FileViewHolder(ItemApkBinding binding) {
            super(binding);
        }

        public void bind(ApkItem item) {
            // A null name clears tvName, so a recycled row shows no earlier item's name.
            if (item.getName() != null) {
                binding.tvName.setText(item.getName());
            } else {
                binding.tvName.setText(null);
            }
            // A null size or a size below 1 shows as "0 B".
            binding.tvSize.setText(SettingsProvider.formatFileSize(item.getSize()));
            Glide.with(context).load(item.getIcon()).into(binding.imv);
        }
    }}
