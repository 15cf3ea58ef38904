/*
 * Browses a OneDrive account as a folder tree: the activity drives a OneDriveViewModel and renders
 * its LiveData into an OneDriveAdapter list. pathStack holds the folders opened so far, with null
 * at the bottom for the root. Pushing a folder, or popping one on back, and then calling
 * getListFileData reloads the list for the top entry. Copy and cut store the chosen item in
 * currentFile with a clipboardMode until paste or back clears them. Downloads and uploads queue
 * in the view model's downloadQueue and uploadQueue lists, and leaving or logging out while either
 * runs asks first and then empties both queues.
 */
package com.cloud.filecloudmanager.cloud.oneDrive

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.dialog2.BaseDialogActivity
import com.welnetix.fileguanlijh.R
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import org.apache.commons.io.FilenameUtils
import layout.ConstraintProgressBinding
import model.FileAction
import adapter.OneDriveAdapter
import model.DriveItem
import api.OneDriveApi.FileOperationCallback
import listener.ClickListener
import org.greenrobot.eventbus.EventBus
import event.ErrorEvent
import ui.dialog.RequestDialog
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Stack

class OneDriveActivity : BaseDialogActivity<ConstraintProgressBinding>() {

    /**
     * Created lazily on first access and scoped to this activity through ViewModelProvider, so the
     * same instance outlives configuration changes.
     */
    private val oneDriveViewmodel by lazy { ViewModelProvider(this)[OneDriveViewModel::class.java] }
    /**
     * The bottom null entry, pushed in initView, stands for the root; peek() is always the folder
     * being shown, and a size above 1 means a subfolder is open.
     */
    private val pathStack = Stack<DriveItem?>()
    private lateinit var oneDriveAdapter: OneDriveAdapter
    /**
     * Assigned only in onCreateOptionsMenu, which also shows it for an item already held (as after
     * a rotation); the currentFile observer toggles it only once it exists.
     */
    private lateinit var menuPaste: MenuItem

    override fun viewBinding(): ConstraintProgressBinding {
        return ConstraintProgressBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Reloads the listing for the folder on top of pathStack; the error lambda does nothing with
     * its message.
     */
    private fun getListFileData() {
        oneDriveViewmodel.getItem(pathStack.peek()) { msg -> }
    }

    // Returns true when the file is blocked; the reason is posted as an ErrorEvent.
    private fun checkFileAllowed(file: DriveItem): Boolean {
        // A non-empty string is the reason the file may not be opened; TextUtils.isEmpty treats
        // both null and "" as allowed.
        val reason = checkFileInDevice(this, file.name, file.size)
        if (!TextUtils.isEmpty(reason)) {
            EventBus.getDefault().post(ErrorEvent(reason))
            return true
        }
        return false
    }
    override fun initData() {}

    override fun initListener() {
        binding.apply {
            toolbar.setNavigationOnClickListener { onBackPressed() }
            // loading drives the modal progress dialog, while downloads and uploads share the
            // inline progressBar below.
            oneDriveViewmodel.loading.observe(this@OneDriveActivity) { isLoading ->
                if (isLoading) showProgressDialog() else hideProgressDialog()
            }
            // Replaces the whole list each time, and imageView is shown as the empty placeholder
            // when zero items arrive.
            oneDriveViewmodel.items.observe(this@OneDriveActivity) { files ->
                oneDriveAdapter.clear()
                oneDriveAdapter.addAll(files)
                imageView.visibility = if (oneDriveAdapter.itemCount == 0) View.VISIBLE else View.GONE
            }
            // This observer and the uploading one write the same progressBar, so whichever emits
            // last sets its visibility.
            oneDriveViewmodel.downloading.observe(this@OneDriveActivity) { visible ->
                progressBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            }
            // currentFile holds the item picked by copy or cut; paste is offered only while it
            // is set.
            oneDriveViewmodel.currentFile.observe(this@OneDriveActivity) { file ->
                if (!::menuPaste.isInitialized) return@observe
                menuPaste.isVisible = file != null
            }

            oneDriveViewmodel.uploading.observe(this@OneDriveActivity) { uploading ->
                progressBar.visibility = if (uploading) View.VISIBLE else View.INVISIBLE
            }

            // oneDriveAdapter must already exist here, so this relies on initView having run
            // before initListener.
            oneDriveAdapter.setItemMoreListener { fileModel, view, _ ->
                showPopupItemOption(
                    anchorView = view,
                    listener = { itemId ->
                        when (itemId) {
                            R.id.menu_delete -> showPopupRequest(
                                getString(R.string.confirm_delete),
                                object : ClickListener {
                                    override fun onListener() {
                                        oneDriveViewmodel.deleteItem(fileModel.id, object : FileOperationCallback {
                                            override fun onError(message: String) {
                                                toast(message)
                                            }

                                            override fun onStatus(code: Int) {
                                                // 204 No Content: the item was deleted
                                                if (code == HttpURLConnection.HTTP_NO_CONTENT) {
                                                    toast(getString(R.string.delete_success))
                                                }
                                            }
                                        })

                                    }

                                }
                            )

                            R.id.menu_share -> {
                                oneDriveViewmodel.createShareLink(fileModel.id)
                            }

                            R.id.menu_rename -> {
                                showPopupEnterName(
                                    FilenameUtils.getBaseName(fileModel.name)
                                ) { newName ->
                                    if (oneDriveAdapter.items.any {
                                            it?.name == newName
                                        }) {
                                        toast(getString(R.string.name_already_exists))
                                    } else {
                                        oneDriveViewmodel.renameItem(fileModel, newName,
                                            object : FileOperationCallback {
                                                override fun onError(message: String) {
                                                    toast(message)
                                                }

                                                // Every status code counts as success here, unlike
                                                // delete, which toasts only on 204.
                                                override fun onStatus(code: Int) {
                                                    toast(getString(R.string.rename_success))
                                                }

                                            })
                                    }
                                }
                            }

                            // Nothing is transferred yet: the item is held in currentFile and
                            // highlighted through selectedFile, and notifyDataSetChanged redraws
                            // every row so the mark shows.
                            R.id.menu_copy -> {
                                oneDriveViewmodel.currentFile.value = fileModel
                                oneDriveViewmodel.clipboardMode = FileAction.Copy
                                oneDriveAdapter.selectedFile = fileModel
                                oneDriveAdapter.notifyDataSetChanged()
                            }

                            // Same as copy except for the Cut mode, which makes a later paste
                            // report a move.
                            R.id.menu_cut -> {
                                oneDriveViewmodel.currentFile.value = fileModel
                                oneDriveViewmodel.clipboardMode = FileAction.Cut
                                oneDriveAdapter.selectedFile = fileModel
                                oneDriveAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                )
            }

            // Folders are told apart by a non-null folder facet and files by a non-null
            // downloadUrl; items with neither do nothing when tapped.
            oneDriveAdapter.setItemClickListener { file ->
                    if (file.folder != null) {
                        // Tapping the item currently held for copy or cut does not open it.
                        if (oneDriveViewmodel.currentFile.value?.id == file.id) return@setItemClickListener
                        pathStack.add(file)
                        getListFileData()
                    } else if (file.downloadUrl != null) {
                        // downloadQueue is the download queue, and contains relies on DriveItem
                        // equality to spot a file already queued.
                        if (oneDriveViewmodel.downloadQueue.contains(file)) {
                            toast(getString(R.string.file_already_downloading))
                            return@setItemClickListener
                        }
                        if(checkFileAllowed(file))return@setItemClickListener

                        showPopupRequest(
                            getString(R.string.confirm_download),
                            object : ClickListener {
                                override fun onListener() {
                                    // The queue is checked before startDownload adds this file, so
                                    // the message appears only when earlier downloads are still
                                    // pending.
                                    if (oneDriveViewmodel.downloadQueue.isNotEmpty()) {
                                        toast(getString(R.string.download_added_to_queue))
                                    }
                                    oneDriveViewmodel.startDownload(file)
                                }
                            }
                        )
                    }
                }


            fab.setOnClickListener {
                val intent = Intent(this@OneDriveActivity, FileManagerActivity::class.java)
                // The action string and the "list file select" extra read in onActivityResult are
                // how the two activities exchange the selection.
                intent.setAction("multi choose")
                startActivityForResult(intent, REQ_SELECT_FILE)
            }
            binding.swipeRefresh.setOnRefreshListener {
                // The swipe spinner is cleared at once; progress is shown instead through the
                // loading observer.
                binding.swipeRefresh.isRefreshing = false
                getListFileData()
            }
        }
    }

    override fun initView() {
        super.initView()
        setSupportActionBar(binding.toolbar)
        setTitle(getString(R.string.one_drive))
        // The root marker must be in place before any listing, since getListFileData and uploads
        // peek the stack.
        pathStack.push(null)
        oneDriveViewmodel.getRoot { msg -> toast(msg) }
        oneDriveAdapter = OneDriveAdapter(this, ArrayList())
        binding.recyclerView.adapter = oneDriveAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_SELECT_FILE && resultCode == RESULT_OK) {
            // data!! assumes a RESULT_OK reply always carries an intent; the extra is a list of
            // strings, one per selected file.
            data!!.getStringArrayListExtra("list file select")?.let { paths ->
                if (paths.isNotEmpty()) {
                    // Checked before addAll, so the queue message appears only when earlier
                    // uploads are still waiting; the uploads target the folder shown at that
                    // moment.
                    if (oneDriveViewmodel.uploadQueue.isNotEmpty()) {
                        toast(getString(R.string.upload_added_to_queue))
                    }
                    oneDriveViewmodel.uploadQueue.addAll(paths)
                    oneDriveViewmodel.resumeUploads(pathStack.peek())
                }
            }
        }
    }

    /**
     * Precedence: leave a subfolder first; at the root, confirm before abandoning transfers; then
     * drop a pending copy or cut; only then close normally.
     */
    override fun onBackPressed() {
        when {
            pathStack.size > 1 -> {
                pathStack.pop()
                getListFileData()
            }

            oneDriveViewmodel.isDownloading() || oneDriveViewmodel.isUploading() -> {
                RequestDialog.InputDialogBuilder()
                    .setTitle(getString(R.string.transfer_in_progress))
                    .setConfirmAction(getString(R.string.cancel)) { dialog -> dialog.dismiss() }
                    .setSubmitAction(getString(R.string.ok)) { dialog, _ ->
                        oneDriveViewmodel.uploadQueue.clear()
                        // Confirming empties both queues before finish.
                        oneDriveViewmodel.downloadQueue.clear()
                        dialog.dismiss()
                        finish()
                    }
                    .createDialog()
                    .showDialog(this.supportFragmentManager)
            }
            oneDriveViewmodel.currentFile.value != null -> {
                resetFileAction()
            }

            else -> super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_one_drive, menu)
        // Once this runs, the currentFile observer can toggle paste.
        menuPaste = menu.findItem(R.id.menu_paste)
        menuPaste.isVisible = oneDriveViewmodel.currentFile.value != null
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_new_folder -> {
                // The prompt starts empty, and a name already in the listing is rejected before
                // anything is sent.
                showPopupEnterName("") { folderName ->
                    if (oneDriveAdapter.items.any { it?.name == folderName }) {
                        toast(getString(R.string.name_already_exists))
                        return@showPopupEnterName
                    }
                    // Gets the parent id, null at the root, and the new name; its message is shown
                    // as a toast.
                    oneDriveViewmodel.createFolder(pathStack.peek()?.id, folderName) { s ->
                        toast(s)
                    }
                }
            }

            R.id.menu_logout -> {
                if (oneDriveViewmodel.isDownloading() || oneDriveViewmodel.isUploading()) {
                    RequestDialog.InputDialogBuilder()
                        .setTitle(getString(R.string.transfer_in_progress))
                        .setConfirmAction(getString(R.string.cancel)) { dialog -> dialog.dismiss() }
                        .setSubmitAction(getString(R.string.ok)) { dialog, _ ->
                            oneDriveViewmodel.uploadQueue.clear()
                            oneDriveViewmodel.downloadQueue.clear()
                            oneDriveViewmodel.logout()
                            dialog.dismiss()
                            // finish runs 1000 ms after logout, posted on this thread's looper.
                            Handler().postDelayed({ finish() }, 1000)
                        }
                        .createDialog()
                        .showDialog(this.supportFragmentManager)
                } else {
                    RequestDialog.InputDialogBuilder()
                        .setTitle(getString(R.string.confirm_logout))
                        .setConfirmAction(getString(R.string.cancel)) { dialog -> dialog.dismiss() }
                        .setSubmitAction(getString(R.string.ok)) { dialog, _ ->
                            oneDriveViewmodel.logout()
                            dialog.dismiss()
                            Handler().postDelayed({ finish() }, 1000)
                        }
                        .createDialog()
                        .showDialog(this.supportFragmentManager)

                }
            }

            // Paste puts the held item into the folder on top of pathStack.
            R.id.menu_paste -> validatePaste()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears all clipboard state: a null currentFile hides paste through its observer, the mode
     * returns to None and the highlight is removed.
     */
    private fun resetFileAction() {
        oneDriveViewmodel.currentFile.value = null
        oneDriveViewmodel.clipboardMode = FileAction.None
        oneDriveAdapter.selectedFile = null
        oneDriveAdapter.notifyDataSetChanged()
    }

    private fun validatePaste() {
        // With nothing held, paste does nothing.
        val file = oneDriveViewmodel.currentFile.value ?: return
        // A clash aborts and clears the clipboard; copying a.txt back into the folder it came from
        // fails, because a.txt is listed there.
        if (oneDriveAdapter.items.any { it.name == file.name }) {
            toast(getString(R.string.file_already_exists))
            resetFileAction()
            return
        }
        // Inside the callback the loading dialog is hidden, and the listing is reloaded only on
        // success.
        oneDriveViewmodel.pasteItem(pathStack.peek()) { success ->
            oneDriveViewmodel.loading.value = false
            if (success) {
                if(oneDriveViewmodel.clipboardMode == FileAction.Copy){
                    toast(getString(R.string.copy_success))
                }else if(oneDriveViewmodel.clipboardMode == FileAction.Cut){
                    toast(getString(R.string.move_success))
                }
            getListFileData()
        }
            // Runs inside the callback whether or not paste succeeded, after clipboardMode was
            // read for the toast.
            resetFileAction()
    }
 }

    companion object {
        /**
         * Matched in onActivityResult to recognise the reply from FileManagerActivity.
         */
        private const val REQ_SELECT_FILE = 123
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity, OneDriveActivity::class.java
                )
            )
            // The caller is finished, so pressing back here does not return to it.
            activity.finish()
        }
    }
}
