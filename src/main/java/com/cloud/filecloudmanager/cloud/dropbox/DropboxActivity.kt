/*
 * Shows a browsable listing of a remote folder. Navigation uses a stack of path strings, and the
 * top of that stack is the folder being listed: every listing, upload, paste and folder creation
 * targets pathStack.peek(). User actions are passed to DropboxViewModel, and results come back
 * only through its LiveData observers. These observers toggle the progress dialog, the progress
 * bar, the adapter contents and the paste menu item. A copy or cut is held in the view model as
 * currentFile plus clipboardMode until validatePaste sends it to the current folder or
 * resetFileAction drops it.
 */
package com.cloud.filecloudmanager.cloud.dropbox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.dialog2.BaseDialogActivity
import app.explorer.FileListAdapter
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import com.dropbox.core.v2.files.Metadata
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.welnetix.fileguanlijh.R
import org.apache.commons.io.FilenameUtils
import layout.ConstraintProgressBinding
import model.FileAction
import auth.DropboxAuthHelper
import ui.dialog.RequestDialog
import listener.ClickListener
import org.greenrobot.eventbus.EventBus
import java.util.Stack
import event.ErrorEvent

class DropboxActivity : BaseDialogActivity<ConstraintProgressBinding>() {

    /**
     * Created lazily on first access, so the ViewModelProvider lookup runs only once the activity
     * instance exists.
     */
    private val dropboxViewModel: DropboxViewModel by lazy {
        ViewModelProvider(this).get(DropboxViewModel::class.java)
    }
    private lateinit var fileAdapter: FileListAdapter
    /**
     * Holds the folder paths from the bottom entry to the current folder. onBackPressed never pops
     * the last entry, so peek() always has a value once initView has pushed the first one.
     */
    private val pathStack = Stack<String>()
    /**
     * Assigned in onCreateOptionsMenu, which also shows it for an item already held (as after a
     * rotation); updatePasteMenu writes to it only once it exists.
     */
    private lateinit var menuPaste: MenuItem

    /**
     * Lists the folder at the top of pathStack; initView calls this only after seeding the stack.
     */
    override fun initData() {
        loadCurrentFolder()
    }

    /**
     * Uses fileAdapter, so initView must have run first. The downloading and uploading observers
     * drive the same progress bar, so whichever emits last decides whether it is visible.
     */
    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        fileAdapter.setItemClickListener { onFileClicked(it) }
        fileAdapter.setItemMoreListener { item, view, index -> onItemMoreClicked(item, view, index) }
        dropboxViewModel.loading.observe(this) { isLoading -> setProgressVisible(isLoading) }
        dropboxViewModel.downloading.observe(this) { isDownloading -> setDownloadProgressVisible(isDownloading) }
        dropboxViewModel.uploading.observe(this) { isUploading -> setUploadProgressVisible(isUploading) }
        dropboxViewModel.files.observe(this) { list -> updateFileList(list) }
        dropboxViewModel.currentFile.observe(this) { item -> updatePasteMenu(item) }

        binding.fab.setOnClickListener { openFilePicker(it) }
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
    }

    override fun initView() {
        super.initView()
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.title_dropbox)

        // This entry is the bottom of the stack, which back navigation keeps. It must be pushed
        // before initData peeks the stack.
        pathStack.push("")
        fileAdapter = FileListAdapter(this, mutableListOf())
        binding.recyclerView.adapter = fileAdapter
        initData()
    }

    override fun viewBinding(): ConstraintProgressBinding {
        return ConstraintProgressBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Handles the result of the picker started by openFilePicker. The chosen paths are appended to
     * the view model's upload queue, and uploading of the next queued file starts toward the
     * current folder. Each finished upload reaches addUploadedFile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_FILES && resultCode == RESULT_OK) {
            // data is asserted non-null, so a RESULT_OK without an Intent throws here.
            val paths = data!!.getStringArrayListExtra("list file select")
            if (!paths.isNullOrEmpty()) {
                // The toast only warns that earlier files are still waiting; the new paths are
                // queued anyway.
                if (dropboxViewModel.uploadQueue.isNotEmpty()) {
                    toast(getString(R.string.upload_in_queue))
                }
                dropboxViewModel.uploadQueue?.addAll(paths)
                dropboxViewModel.uploadNextQueued(pathStack.peek()) { item -> addUploadedFile(item) }
            }
        }
    }

    override fun onBackPressed() {
        // While loading is in progress, back presses are ignored.
        if (dropboxViewModel.isLoading()) return
        // Going up pops one path and reloads. At the bottom entry, a running transfer triggers a
        // confirmation first; a pending copy or cut is cleared next; otherwise the activity
        // closes.
        if (pathStack.size > 1) {
            pathStack.pop()
            loadCurrentFolder()
        } else if (dropboxViewModel.isDownloading() || dropboxViewModel.isUploading()) {
            RequestDialog.InputDialogBuilder()
                .setTitle(getString(R.string.confirm_cancel_transfer))
                .setConfirmAction(getString(R.string.cancel)) { it.dismiss() }
                .setSubmitAction(getString(R.string.ok)) { dialog, _ ->
                    dropboxViewModel.uploadQueue?.clear()
                    // Both queues are emptied before finish() closes the screen.
                    dropboxViewModel.downloadQueue?.clear()
                    dialog.dismiss()
                    finish()
                }
                .createDialog()
                .showDialog(supportFragmentManager)
        } else if (dropboxViewModel.currentFile.value != null) {
            resetFileAction()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The authentication check runs ahead of super.onCreate.
        DropboxAuthHelper.create(this).check()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dropbox, menu)
        // Cached so that updatePasteMenu can toggle the paste item whenever currentFile changes.
        menuPaste = menu.findItem(R.id.menu_paste)
        menuPaste.isVisible = dropboxViewModel.currentFile.value != null
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The name prompt starts blank; createFolder rejects duplicate names.
            R.id.menu_new_folder -> showPopupEnterName("") { name -> createFolder(name) }
            R.id.menu_logout -> {
                // With a transfer active, both queues are emptied before logout, as on the back
                // path.
                if (dropboxViewModel.isDownloading() || dropboxViewModel.isUploading()) {
                    RequestDialog.InputDialogBuilder()
                        .setTitle(getString(R.string.confirm_cancel_transfer))
                        .setConfirmAction(getString(R.string.cancel)) { it.dismiss() }
                        .setSubmitAction(getString(R.string.ok)) { dialog, _ ->
                            dropboxViewModel.uploadQueue?.clear()
                            dropboxViewModel.downloadQueue?.clear()
                            dropboxViewModel.logout()
                            dialog.dismiss()
                            // The no-argument Handler posts to the current thread's looper, so
                            // finish runs 1000 ms after logout() and dismiss().
                            Handler().postDelayed({ finish() }, 1000L)
                        }
                        .createDialog()
                        .showDialog(supportFragmentManager)
                } else {
                    RequestDialog.InputDialogBuilder()
                        .setTitle(getString(R.string.confirm_logout))
                        .setConfirmAction(getString(R.string.cancel)) { it.dismiss() }
                        .setSubmitAction(getString(R.string.ok)) { dialog, _ ->
                            dropboxViewModel.logout()
                            dialog.dismiss()
                            Handler().postDelayed({ finish() }, 1000L)
                        }
                        .createDialog()
                        .showDialog(supportFragmentManager)
                }
            }
            R.id.menu_paste -> validatePaste()
        }
        // Returns the superclass result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Results arrive through the files observer rather than as a return value; every navigation
     * step and refresh goes through here.
     */
    fun loadCurrentFolder() {
        dropboxViewModel.listFilesAsync(pathStack.peek())
    }

    private fun setProgressVisible(isLoading: Boolean) {
        if (isLoading) showProgressDialog() else hideProgressDialog()
    }

    private fun setDownloadProgressVisible(isDownloading: Boolean) {
        binding.progressBar.visibility = if (isDownloading) View.VISIBLE else View.INVISIBLE
    }

    private fun setUploadProgressVisible(isUploading: Boolean) {
        binding.progressBar.visibility = if (isUploading) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Replaces the adapter contents wholesale. The placeholder image appears only for an empty
     * list: 0 items gives VISIBLE, 3 items gives GONE.
     */
    private fun updateFileList(list: List<Metadata>) {
        fileAdapter.clear()
        fileAdapter.addAll(list.toMutableList())
        binding.imageView.visibility =if (fileAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun updatePasteMenu(item: Metadata?) {
        if (!::menuPaste.isInitialized) return
        if (item != null) {
            menuPaste.isVisible = true
        } else {
            menuPaste.isVisible = false
        }
    }

    /**
     * Clears the clipboard state and the highlight. Setting currentFile to null also hides the
     * paste item through its observer.
     */
    fun resetFileAction() {
        dropboxViewModel.currentFile.value = null
        dropboxViewModel.clipboardMode = FileAction.None
        fileAdapter.selectedItem = null
        fileAdapter.notifyDataSetChanged()
    }

    /**
     * Starts the picker with action "multi choose"; its result comes back to onActivityResult
     * under REQUEST_PICK_FILES.
     */
    private fun openFilePicker(view: View) {
        val intent = Intent(this, FileManagerActivity::class.java)
        intent.action = "multi choose"
        startActivityForResult(intent, REQUEST_PICK_FILES)
    }

    /**
     * A FolderMetadata item is opened by pushing its pathLower. A FileMetadata item asks for download confirmation.
     * Any other type, or null, does nothing.
     */
    private fun onFileClicked(item: Metadata?) {
        when (item) {
            is FolderMetadata -> {
                val current = dropboxViewModel.currentFile.value
                // Refuses to navigate into the item currently held for copy or cut, so that item's
                // own path can never become the paste target.
                if (current != null && current.pathLower.equals(item.pathLower)) return
                pathStack.push(item.pathLower)
                loadCurrentFolder()
            }
            is FileMetadata -> {
                // A file already in the download queue is not queued twice. A name conflict also
                // aborts, and hasNameConflict reports it through an event.
                if (dropboxViewModel.downloadQueue.contains(item)) {
                    toast(getString(R.string.file_downloading))
                    return
                } else if (hasNameConflict(item)) {
                    return
                }

                showPopupRequest(getString(R.string.confirm_download), object : ClickListener {
                    override fun onListener() {
                        // The toast only says other downloads are ahead; startDownload is still
                        // called.
                        if (dropboxViewModel.downloadQueue.isNotEmpty()) {
                            toast(getString(R.string.download_in_queue))
                        }
                        dropboxViewModel.startDownload(item)
                    }
                })
            }
        }
    }

    /**
     * Passes name and size to checkFileInDevice. A null or empty result means no conflict.
     * Any other text is posted as an ErrorEvent, and the method returns true.
     */
    private fun hasNameConflict(fileMetadata: FileMetadata): Boolean {
        val conflict = checkFileInDevice(this, fileMetadata.name, fileMetadata.size)
        if (!TextUtils.isEmpty(conflict)) {
            EventBus.getDefault().post(ErrorEvent(conflict))
            return true
        }
        return false
    }

    private fun onRefresh() {
        // The swipe spinner is stopped at once; progress for the reload comes from the loading
        // observer instead.
        binding.swipeRefresh.isRefreshing = false
        loadCurrentFolder()
    }

    /**
     * Called once per finished upload, and a null item is ignored. The new item is appended at the
     * end of the list, not sorted into place.
     */
    private fun addUploadedFile(item: FileMetadata?) {
        if (item != null) {
            fileAdapter.addAll(listOf(item))
            dropboxViewModel.files.value?.add(item)
            binding.recyclerView.visibility = View.VISIBLE
            binding.imageView.visibility = if (fileAdapter.itemCount != 0) View.GONE else View.VISIBLE
        }
    }

    private fun onItemMoreClicked(item: Metadata, view: View, index: Int) {
        showPopupItemOption(view) { menuItem ->
            when (menuItem) {
                R.id.menu_delete -> {
                    showPopupRequest(getString(R.string.confirm_delete), object : ClickListener {
                        override fun onListener() {
                            dropboxViewModel.deleteFileAsync(item) { showDeleteResult(it) }
                        }

                        private fun showDeleteResult(isSuccess: Boolean) {
                            if (isSuccess) {
                                toast(getString(R.string.delete_success))
                            } else {
                                toast(getString(R.string.delete_failed))
                            }
                        }
                    })
                }
                R.id.menu_rename -> {
                    // The prompt is prefilled with FilenameUtils.getBaseName(item.name), and the typed name is checked
                    // against every listed name. For example, if FilenameUtils.getExtension(item.name) yields "txt" and
                    // the user types "notes", the rename target is "notes.txt"; if it yields
                    // nothing, the target is just "notes".
                    showPopupEnterName(FilenameUtils.getBaseName(item.name)) { name ->
                        var isExisted = false
                        for (item2 in fileAdapter.items) {
                            if (item2 != null && item2.name == name) {
                                toast(getString(R.string.name_exists))
                                isExisted = true
                                break
                            }
                        }
                        if (!isExisted) {
                            val extension = FilenameUtils.getExtension(item.name)
                            dropboxViewModel.renameFileAsync(
                                item, if (TextUtils.isEmpty(extension)) name.toString() else "$name.$extension"
                            ) { showOperationResult(it) }
                        }
                    }
                }
                // The link result is not handled in this activity.
                R.id.menu_thumbnail -> { dropboxViewModel.copyShareLinkAsync(item.pathLower) }
                // Copy and cut differ only in clipboardMode. Both highlight the item and, through
                // currentFile, reveal the paste item.
                R.id.menu_copy -> {
                    dropboxViewModel.currentFile.value = item
                    dropboxViewModel.clipboardMode = FileAction.Copy
                    fileAdapter.selectedItem = item
                    fileAdapter.notifyDataSetChanged()
                }
                R.id.menu_cut -> {
                    dropboxViewModel.currentFile.value = item
                    dropboxViewModel.clipboardMode = FileAction.Cut
                    fileAdapter.selectedItem = item
                    fileAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Pastes into the folder at the top of the stack. A listed item with the same name cancels the
     * whole copy or cut, not just this paste attempt.
     */
    fun validatePaste() {
        val item = dropboxViewModel.currentFile.value ?: return
        // kiem tra trung ten
        for (item2 in fileAdapter.items) {
            if (item2.name.equals(item.name)) {
                toast(getString(R.string.file_exists))
                resetFileAction()
                return
            }
        }
        dropboxViewModel.transferFileAsync(pathStack.peek()) { onPasteResult(it) }
    }

    private fun onPasteResult(item: Metadata?) {
        // A null result is a failed paste; the clipboard stays set, so it can be tried elsewhere.
        item ?: return toast(getString(if (dropboxViewModel.clipboardMode == FileAction.Cut) R.string.move_fail else R.string.copy_fail))
        if (dropboxViewModel.clipboardMode == FileAction.Copy) {
            toast(getString(R.string.copy_success))
        } else if (dropboxViewModel.clipboardMode == FileAction.Cut) {
            toast(getString(R.string.move_success))
        }
        // The pasted item is appended locally instead of reloading the folder; resetFileAction
        // runs last, because the toast above still reads clipboardMode.
        fileAdapter.items.add(item)
        dropboxViewModel.files.value?.add(item)
        fileAdapter.notifyDataSetChanged()
        resetFileAction()
    }

    /**
     * Only a name not matching any listed name reaches the view model, which receives the name
     * together with the current path.
     */
    private fun createFolder(name: String) {
        var isFound = false
        for (item2 in fileAdapter.items) {
            if (item2 != null && item2.name == name) {
                toast(getString(R.string.name_exists))
                isFound = true
                break
            }
        }
        if (!isFound) {
            dropboxViewModel.createFolderAsync(name, pathStack.peek()) { onFolderCreated(it) }
        }
    }

    private fun onFolderCreated(item: FolderMetadata?) {
        item ?: return toast(getString(R.string.create_folder_fail))
        // New folders go to the top of the list, not to a sorted position.
        fileAdapter.items.add(0, item)
        dropboxViewModel.files.value?.add(0, item)
        fileAdapter.notifyDataSetChanged()
        binding.imageView.visibility = if (fileAdapter.itemCount != 0) View.GONE else View.VISIBLE
    }

    /**
     * Used only as the rename callback, which is why it shows rename messages.
     */
    private fun showOperationResult(isSuccess: Boolean) {
        if (isSuccess) {
            toast(getString(R.string.rename_success))
        } else {
            toast(getString(R.string.rename_failed))
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the picker's result.
         */
        private const val REQUEST_PICK_FILES = 123

        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, DropboxActivity::class.java))
            activity.finish()
        }
    }
}
