/*
 * Shows the home screen's quick-access grid and opens the matching screen when an entry is tapped.
 * The view model's selected list flows into showQuickAccessList, which appends an ADD entry,
 * submits the list to the adapter and asks fileViewModel for sizes. Sizes come back as (id, size)
 * pairs through sizeProgress and are written into the matching items. onEvent lets other screens
 * replace the list, request sizes, hide the fragment while the home search runs, or reload the
 * selection. Because adapter is lateinit, initViews must run before any event or observer touches
 * it.
 */
package com.welnetix.fileguanlijh.ui.main

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ui.base.BaseFileActivity
import app.ui.base.BaseVmFragment
import event.ActionEvent.ActionEventType
import com.welnetix.fileguanlijh.R
import com.welnetix.fileguanlijh.ui.apk.ApksActivity
import com.welnetix.fileguanlijh.ui.appmanager.AppManagerActivity
import com.welnetix.fileguanlijh.ui.compressed.CompressedActivity
import com.welnetix.fileguanlijh.ui.document.DocumentActivity
import com.welnetix.fileguanlijh.ui.music.MusicActivity
import com.welnetix.fileguanlijh.ui.passcode.PassCodeActivity
import com.welnetix.fileguanlijh.ui.photo.PhotoBucketActivity
import com.welnetix.fileguanlijh.ui.recentfile.RecentFilesActivity
import com.welnetix.fileguanlijh.ui.storage.StorageActivity
import com.welnetix.fileguanlijh.ui.trash.SpecialActivity
import com.welnetix.fileguanlijh.ui.video.VideoBucketActivity
import com.welnetix.fileguanlijh.utils.CategoryHelper.FileCategory
import ui.binding.HomeQuickAccessBinding
import kc.AddCategoryDialog
import ui.dialog.RequestDialog
import app.model.QuickAccessItem
import app.media.MediaStoreQuery.StoragePaths
import prefs.PrefUtils
import app.ui.main.MainViewModel
import app.adapter.QuickAccessAdapter
import java.util.Arrays

class HomeQuickAccessKtFragment : BaseVmFragment<HomeQuickAccessBinding, MainViewModel>() {

    /**
     * Assigned only in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: QuickAccessAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeQuickAccessBinding {
        return HomeQuickAccessBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun initData() {
        // Không cần xử lý thêm nếu để trống
    }

    override fun initListeners() {
        // Không cần xử lý thêm nếu để trống
    }

    override fun initViews() {
        super.initViews()

        // Khởi tạo adapter
        adapter = QuickAccessAdapter(mutableListOf(), context)
        binding.recyclerView.adapter = adapter

        // Xử lý click vào item
        adapter.setOnItemClickListener { item ->
            openQuickAccessItem(item)
        }
    }

    override fun onEvent(event: ActionEventType?, extra: Any?) {
        when (event) {
            ActionEventType.UPDATE_QUICK_ACCESS -> {
                // The cast of extra is unchecked, so a sender must pass a List<QuickAccessItem>;
                // the view model is given the adapter to update directly.
                viewModel.updateQuickAccessList(adapter, extra as List<QuickAccessItem>)
            }

            ActionEventType.FETCH_QUICK_ACCESS -> {
                // Here extra is a list of category ids, the same values as FileCategory nameRes.
                fetchSizeQuickAccess(extra as List<Int>)
            }

            ActionEventType.SEARCH_HOME -> {
                // True shows the fragment's root view; false uses GONE, so it also gives up its
                // layout space.
                view?.visibility =
                    if (extra as Boolean) View.VISIBLE else View.GONE
            }

            ActionEventType.NOTIFY_UPDATE_ALL_FILE -> {
                viewModel.getAllQuickAccessSelected()
            }

            else -> {}
        }
    }

    override fun observeViewModel() {
        // Quan sát kích thước tệp cho các mục Quick Access
        fileViewModel.value.sizeProgress.observe(viewLifecycleOwner) { pair ->
            updateItemSize(pair)
        }

        // Refresh loại lưu trữ
        viewModel.getAllQuickAccessSelected()

        // Lấy và hiển thị danh sách các mục Quick Access
        viewModel.quickAccessSelected.observe(this) { list ->
            showQuickAccessList(list)
        }
    }

    /**
     * Only the first item whose id equals pair.first is changed, e.g. (PHOTOS id, 2048) sets that
     * item's size to 2048. An unknown id changes nothing, yet the whole list is still redrawn.
     */
    private fun updateItemSize(pair: Pair<Int, Long>) {
        val list = adapter.list
        for (i in list.indices) {
            if (list[i].id == pair.first) {
                list[i].size = pair.second
                break
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun showQuickAccessList(list: List<QuickAccessItem>) {
        // The ADD tile is always last. Its size is 0L, and its id is left out of the size request
        // because the ids come from the original list.
        val mutableList = list.toMutableList()
        mutableList.add(
            QuickAccessItem(
                FileCategory.ADD.nameRes,
                0,
                0L, FileCategory.ADD.iconRes
            )
        )
        adapter.submit(mutableList)
        fetchSizeQuickAccess(list.map { it.id })
    }

    private fun openQuickAccessItem(item: QuickAccessItem) {
        // Ids are string resource ids from FileCategory.nameRes; an id with no branch does
        // nothing.
        when (item.id) {
            FileCategory.DOCUMENTS.nameRes -> getFileActivity()!!.activityLauncher.launch(Intent(activity, DocumentActivity::class.java))
            FileCategory.MUSIC.nameRes -> getFileActivity()!!.activityLauncher.launch(Intent(activity, MusicActivity::class.java))
            FileCategory.PHOTOS.nameRes -> getFileActivity()!!.activityLauncher.launch(Intent(activity, PhotoBucketActivity::class.java))
            FileCategory.VIDEOS.nameRes -> {
                Log.e("videoockli", "videoockli")
                getFileActivity()!!.activityLauncher.launch(Intent(activity, VideoBucketActivity::class.java))
            }
            FileCategory.APK.nameRes -> getFileActivity()!!.activityLauncher.launch(Intent(activity, ApksActivity::class.java))
            FileCategory.APP_MANAGER.nameRes -> getFileActivity()!!.activityLauncher.launch(Intent(activity, AppManagerActivity::class.java))
            FileCategory.RECENT_FILE.nameRes -> getFileActivity()!!.activityLauncher.launch(Intent(activity, RecentFilesActivity::class.java))
            // Downloads and trash open through static start helpers with a directory, not through
            // the host activity's launcher.
            FileCategory.DOWNLOADS.nameRes -> StorageActivity.start(requireActivity(), StoragePaths.downloadsDirectory)
            FileCategory.COMPRESSED.nameRes -> getFileActivity()!!.activityLauncher.launch(Intent(activity, CompressedActivity::class.java))

            // Xử lý mở Safe Box
            FileCategory.SAFE_BOX.nameRes -> {
                // The stored password under this key decides the path: if it is null or empty, a
                // dialog asks the user to set one; otherwise the passcode screen runs and its
                // callback opens the safe box.
                val pass: String? = PrefUtils.getString("password open app")

                if (TextUtils.isEmpty(pass)) {
                    showSetPasswordDialog()
                } else {
                    // The cast assumes the host activity is a BaseFileActivity and throws
                    // ClassCastException otherwise.
                    PassCodeActivity.startForResult(
                        requireActivity() as BaseFileActivity<*>,
                        "password open app"
                    ) { password ->
                        onPasswordVerified(password)
                    }
                }
            }

            FileCategory.TRASH.nameRes -> SpecialActivity.start(
                requireActivity(),
                StoragePaths.getTrashDirectory(requireContext())
            )
            FileCategory.ADD.nameRes -> AddCategoryDialog().showDialog(childFragmentManager)
        }
    }
    /**
     * Cancel only closes the dialog; "set now" closes it and calls notifyToggle(true).
     */
    private fun showSetPasswordDialog() {
        RequestDialog.InputDialogBuilder()
            .setTitle(getString(R.string.safe_box))
            .setMessage(getString(R.string.set_safebox_password_first))
            .setConfirmAction(getString(R.string.cancel)) { dialog ->
                dismissDialog(dialog)
            }
            .setSubmitAction(getString(R.string.set_now)) { dialog, _ ->
                onSetPasswordConfirmed(dialog)
            }
            .createDialog()
            .showDialog(parentFragmentManager)
    }

    /**
     * Opens the safe box directory, resolved for this activity, in SpecialActivity.
     */
    private fun onPasswordVerified(password: String?) {
        SpecialActivity.start(
            requireActivity(),
            StoragePaths.getSafeBoxDirectory(requireActivity())
        )
    }

    private fun dismissDialog(messageDialog: RequestDialog) {
        messageDialog.dismiss()
    }

    private fun onSetPasswordConfirmed(messageDialog: RequestDialog) {
        messageDialog.dismiss()
        notifyToggle(true)
    }

    /**
     * Every RECENT_FILE id is removed before the refresh, e.g. [DOCUMENTS, RECENT_FILE, MUSIC]
     * becomes [DOCUMENTS, MUSIC]. The results return through sizeProgress, and the coroutine is
     * cancelled with the fragment's lifecycle.
     */
    fun fetchSizeQuickAccess(type: List<Int>) {
        // Lấy kích thước cho mọi loại trừ tệp gần đây
        val types = type.minus(Arrays.asList(FileCategory.RECENT_FILE.nameRes))
        lifecycleScope.launch {
            fileViewModel.value.refreshStorageType(types)
        }
    }
}
