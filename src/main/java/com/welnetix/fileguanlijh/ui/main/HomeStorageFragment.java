/*
 * Shows a device storage summary and a ring chart of usage per category. initViews fills in the
 * available and used texts and the progress bar once from MediaStoreQuery. observeViewModel
 * requests file data and then redraws the pie chart and its colored legend rows each time the
 * quick access list changes. NOTIFY_UPDATE_ALL_FILE repeats that request, SEARCH_HOME with true
 * shows this view, and tapping the mask frame opens the storage browser at the storage root.
 */
package com.welnetix.fileguanlijh.ui.main;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.media.MediaStoreQuery;
import app.ui.base.BaseVmFragment;
import app.ui.main.MainViewModel;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import event.ActionEvent;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.ui.storage.StorageActivity;

import ui.binding.HomeStorageBinding;
import ui.binding.TextViewFileDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.model.QuickAccessItem;

import app.util.SettingsProvider;

public class HomeStorageFragment extends BaseVmFragment<HomeStorageBinding, MainViewModel>
        implements View.OnClickListener {

    @Override
    public void onEvent(ActionEvent.ActionEventType type, Object data) {
        switch (type) {
            case NOTIFY_UPDATE_ALL_FILE:
                viewModel.getFileDatas();
                break;
            case SEARCH_HOME:
                boolean toSearch = (Boolean) data;
                if (toSearch) {
                    getView().setVisibility(View.VISIBLE);
                } else {
                    getView().setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void initListeners() {
        binding.frameMask.setOnClickListener(this);
    }


    @Override
    @SuppressLint("StringFormatInvalid")
    public void initViews() {
        super.initViews();
        MediaStoreQuery stats = MediaStoreQuery.INSTANCE;
        long total = stats.getTotalStorage();
        long available = stats.getAvailableStorage();
        // Used space is computed from the two queried values rather than read directly.
        long used = total - available;

        binding.tvAvailable.setText(getString(R.string.available, stats.formatSize(available)));
        binding.tvUsed.setText(getString(R.string.storage_used_of, stats.formatSize(used), stats.formatSize(total)));
        // The bar shows the used percentage: with total 128 and available 32 in the same unit, 32
        // / 128 * 100 = 25, so progress is 75. The float cast keeps the fraction that integer
        // division would turn into 0.
        binding.prgStorage.setProgress((int) (100.0F - (float) available / total * 100.0F));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.frame_mask) {
            StorageActivity.start(requireActivity(), MediaStoreQuery.StoragePaths.INSTANCE.getStorageRoot());

        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void observeViewModel() {
        // Requests file data and then observes the quick access list; here the fragment itself,
        // not its view, is the lifecycle owner.
        viewModel.getFileDatas();
        viewModel.getQuickAccessList().observe(this, this::drawStorageChart);
    }

    @Override
    public HomeStorageBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return HomeStorageBinding.inflate(inflater, container, false);
    }

    public final void drawStorageChart(List<QuickAccessItem> storageUsages) {
        // entries and colors are filled in the same order, so the color at index i paints slice i,
        // and each slice is sized by its item's size.
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (QuickAccessItem storageUsage : storageUsages) {
            entries.add(new PieEntry(storageUsage.getSize()));
            colors.add(requireContext().getResources().getColor(storageUsage.getColorRes()));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        PieData pieData = new PieData(dataSet);
        pieData.setDrawValues(false);

        binding.chart.setTransparentCircleAlpha(0);
        binding.chart.setHoleRadius(65f);// 设置环形内圆的比例
        binding.chart.getDescription().setEnabled(false);
        binding.chart.getLegend().setEnabled(false); // 不显示图例
        binding.chart.setData(pieData);
        binding.chart.invalidate();
        // Cleared first because the observer can fire many times; without this, each update would
        // add another set of legend rows.
        binding.containerValue.removeAllViews();
        for (QuickAccessItem storageUsage : storageUsages) {
            AppCompatTextView textView = TextViewFileDataBinding.inflate(LayoutInflater.from(getContext())).getRoot();

            textView.setText(getString(storageUsage.getId()) + " " + SettingsProvider.formatFileSize(storageUsage.getSize()));
            textView.setCompoundDrawablePadding(16);
            // mutate() gives this row its own drawable state, so setting one category's color does
            // not recolor the ovals of other rows that use the same resource.
            Drawable drawable = getContext().getDrawable(R.drawable.shape_oval).mutate();
            ((GradientDrawable) drawable).setColor(ContextCompat.getColor(getContext(), storageUsage.getColorRes()));
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            binding.containerValue.addView(textView);
            ((LinearLayout.LayoutParams) textView.getLayoutParams()).topMargin = 16;
        }
    }

    @Override
    public void releaseResources() {
    }
}
