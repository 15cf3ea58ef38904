/*
 * Lets the user browse Google Drive folders, manage the files in them, and transfer files between
 * the drive and the device. All Drive work is delegated to GoogleDriveViewmodel, and its LiveData
 * drives the list, the progress indicators and the paste menu item. A stack of parent folders
 * tracks where the user is. Its top is passed as the target of listing, paste, folder creation and
 * upload. Copy and cut only record a selection in the viewmodel, and the later paste acts on it.
 * Back navigation pops folders first, then guards active transfers, then clears the selection.
 */
package com.cloud.filecloudmanager.cloud.googleDrive

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.dialog2.BaseDialogActivity
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import com.cloud.filecloudmanager.cloud.googleDrive.adapter.FileGoogleDriveAdapter
import com.google.api.services.drive.model.File
import org.greenrobot.eventbus.EventBus
import listener.ClickListener
import layout.ConstraintProgressBinding
import ui.dialog.RequestDialog
import event.ErrorEvent
import org.apache.commons.io.FilenameUtils
import mime.MimeTypeUtils
import model.FileAction
import com.welnetix.fileguanlijh.R
import java.util.Stack

class GoogleDriverActivity : BaseDialogActivity<ConstraintProgressBinding>() {
    /**
     * Navigation path of opened folders. The bottom entry is null and stands for the root, so
     * peek() always yields the current folder, and a size above 1 means the user is inside a
     * subfolder.
     */
    private val listFileParent = Stack<File?>()

    private lateinit var driveAdapter: FileGoogleDriveAdapter

    internal val googleDriveViewmodel by lazy {
        ViewModelProvider(this)[GoogleDriveViewmodel::class.java]
    }

    private lateinit var menuPaste: MenuItem

    override fun viewBinding(): ConstraintProgressBinding {
        return ConstraintProgressBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView() {
        super.initView()
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.google_drive)
        // The null root must be pushed before the first listing, because getListFileData peeks the
        // stack. onBackPressed never pops below this entry.
        listFileParent.push(null)
        driveAdapter = FileGoogleDriveAdapter(this, mutableListOf())
        binding.recyclerView.adapter = driveAdapter
        getListFileData()
    }

    /**
     * Builds the local file name and size that FileChecker compares against. When
     * getExtensionFileDownload returns a non-empty string, it is appended to the name and the size
     * passed is 0L. For example, name "Report" with ".pdf" becomes "Report.pdf" with size 0.
     * Otherwise the Drive name and size are used as they are.
     */
    private fun checkFileExistDevice(file: File): Boolean {
        val nameCheck = if (TextUtils.isEmpty(DriveServiceHelper.getExtensionFileDownload(file))) {
            file.name
        } else {
            "${file.name}${DriveServiceHelper.getExtensionFileDownload(file)}"
        }

        val sizeFile = if (TextUtils.isEmpty(DriveServiceHelper.getExtensionFileDownload(file))) {
            file.getSize()
        } else {
            0L
        }

        // A non-empty message from FileChecker means a match. It is posted as an ErrorEvent and
        // true is returned, so the click handler skips the download prompt.
        checkFileInDevice(this, nameCheck, sizeFile).also { messErr ->
            if (!TextUtils.isEmpty(messErr)) {
                EventBus.getDefault().post(
                    ErrorEvent(messErr)
                )
                return true
            }
        }
        return false
    }

    private fun getListFileData() {
        googleDriveViewmodel.getListFile(listFileParent.peek())
    }

    /**
     * Clears the selection in both the viewmodel and the adapter. Setting fileSelect to null also
     * makes its observer hide the paste menu item.
     */
    private fun resetFileAction() {
        googleDriveViewmodel.fileSelect.value = null
        googleDriveViewmodel.action = FileAction.None
        driveAdapter.fileSelected = null
        driveAdapter.notifyDataSetChanged()
    }

    /**
     * Pastes the copied or cut file into the folder on top of the stack. It first rejects a name
     * that already appears in the currently loaded listing, and in that case also drops the
     * selection.
     */
    private fun validatePaste() {
        val file = googleDriveViewmodel.fileSelect.value ?: return
        for (item in driveAdapter.items) {
            if (item.name == file.name) {
                toast(getString(R.string.file_already_exist))
                resetFileAction()
                return
            }
        }

        googleDriveViewmodel.pasteFile(listFileParent.peek()) { isSuccess ->
            googleDriveViewmodel.isLoading.value = false
            if (isSuccess) {
                if (googleDriveViewmodel.action == FileAction.Copy) {
                    toast(getString(R.string.copy_file))
                } else if (googleDriveViewmodel.action == FileAction.Cut) {
                    toast(getString(R.string.move_file))
                }
                // The listing is reloaded only on success so the pasted file appears.
                getListFileData()
            }
            // The selection is reset whether or not the paste succeeded, so a failed paste needs a
            // new copy or cut.
            resetFileAction()
        }

    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Shows or hides the blocking progress dialog used for listing and paste work.
        googleDriveViewmodel.isLoading.observe(this) { isLoading ->
            if (isLoading) showProgressDialog() else hideProgressDialog()
        }

        // Replaces the whole adapter content with each new listing. The empty-state image is shown
        // only when the list is empty.
        googleDriveViewmodel.lstFiles.observe(this) { lstFile ->
            driveAdapter.clear()
            driveAdapter.addAll(lstFile)
            binding.imageView.visibility =
                if (driveAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }

        // Downloads and uploads share one progress bar, so whichever of these two observers fires
        // last decides its visibility.
        googleDriveViewmodel.isDownloading.observe(this) { isDownloading ->
            binding.progressBar.visibility =
                if (isDownloading) View.VISIBLE else View.INVISIBLE
        }
        googleDriveViewmodel.isUploading.observe(this) { isUploading ->
            binding.progressBar.visibility =
                if (isUploading) View.VISIBLE else View.INVISIBLE
        }

        // Before onCreateOptionsMenu assigns menuPaste (as after a rotation) there is nothing to
        // toggle; that method then shows it for a file already held.
        googleDriveViewmodel.fileSelect.observe(this) { file ->
            if (!::menuPaste.isInitialized) return@observe
            if (file != null) {
                menuPaste.isVisible = true
            } else {
                menuPaste.isVisible = false
            }
        }

        // Per-item options popup. The isFile flag is false only when the MIME type maps to
        // "folder".
        driveAdapter.setItemMoreListener { file, view, _ ->
            showPopupItemOption(
                view,
                MimeTypeUtils.getFileType(file.mimeType) != "folder"
            ) { itemId ->

                when (itemId) {
                    // Copy and cut only remember the file and the action and highlight it in the
                    // adapter. Nothing moves until menu_paste calls validatePaste.
                    R.id.menu_copy -> {
                        googleDriveViewmodel.fileSelect.value = file
                        googleDriveViewmodel.action = FileAction.Copy
                        driveAdapter.fileSelected = file
                        driveAdapter.notifyDataSetChanged()
                    }

                    R.id.menu_cut -> {
                        googleDriveViewmodel.fileSelect.value = file
                        googleDriveViewmodel.action = FileAction.Cut
                        driveAdapter.fileSelected = file
                        driveAdapter.notifyDataSetChanged()
                    }

                    R.id.menu_delete -> {
                        showPopupRequest(
                            getString(R.string.delete_file),
                            object : ClickListener {
                                override fun onListener() {
                                    googleDriveViewmodel.deleteFile(file.id) { isDeleted ->
                                        if (isDeleted) {
                                            toast(getString(R.string.delete_file_success))
                                        } else {
                                            toast(getString(R.string.delete_file_error))
                                        }
                                    }
                                }
                            })
                    }

                    R.id.menu_rename -> {
                        // The dialog edits only the base name, and the original extension is
                        // reattached afterwards. For example, "notes.txt" is offered as "notes",
                        // and entering "draft" renames it to "draft.txt". A name without an
                        // extension stays bare.
                        showPopupEnterName(FilenameUtils.getBaseName(file.name)) { newName ->
                            var isExist = false
                            val extension = FilenameUtils.getExtension(file.name)
                            val fullName: String =
                                if (TextUtils.isEmpty(extension)) newName else "$newName.$extension"
                            // The duplicate check compares the new full name against the names in
                            // the current listing.
                            for (it in driveAdapter.items) {
                                if (it?.name == fullName) {
                                    toast(getString(R.string.file_name_also_exist))
                                    isExist = true
                                    break
                                }
                            }

                            if (!isExist) {
                                googleDriveViewmodel.renameFile(file, fullName) { isRenamed ->
                                    if (isRenamed) {
                                        toast(getString(R.string.rename_folder_success))
                                    } else {
                                        toast(getString(R.string.rename_folder_err))
                                    }
                                }
                            }

                        }
                    }

                    R.id.menu_share -> {
                        googleDriveViewmodel.getShareLink(file)
                    }
                }


            }
        }

        // Tapping a folder descends into it. Tapping a file starts the download flow.
        driveAdapter.setItemClickListener { file ->
            if (MimeTypeUtils.getFileType(file.mimeType) == "folder") {
                // The folder currently selected for copy or cut cannot be opened, and the tap is
                // ignored.
                if (googleDriveViewmodel.fileSelect.value?.id == file.id) {
                    return@setItemClickListener
                }
                listFileParent.push(file)
                googleDriveViewmodel.getListFile(file)
            } else {
                // A file already in the download collection is not queued again.
                if (googleDriveViewmodel.fileDownload.contains(file)) {
                    toast(getString(R.string.file_already_downloading))
                    return@setItemClickListener
                }
                if (checkFileExistDevice(file)) {
                    return@setItemClickListener
                }

                showPopupRequest(
                    getString(R.string.download_the_file),
                    object : ClickListener {
                        override fun onListener() {
                            // A download already in progress only triggers a warning. The new
                            // download is still requested.
                            if (googleDriveViewmodel.fileDownload.isNotEmpty()) {
                                toast(getString(R.string.other_file_downloading))
                            }
                            googleDriveViewmodel.downloadFile(file)
                        }
                    })
            }
        }

        // Opens the device file picker in "multi choose" mode. The chosen paths come back to
        // onActivityResult under FILE_MANAGER.
        binding.fab.setOnClickListener {
            Intent(this, FileManagerActivity::class.java).also {
                it.action = "multi choose"
                startActivityForResult(it, FILE_MANAGER)
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is stopped at once. Loading feedback comes from the isLoading
            // progress dialog instead.
            binding.swipeRefresh.isRefreshing = false
            getListFileData()
        }

    }

    override fun initData() {

    }

    /**
     * Priority order: leave the subfolder first. At the root, if a transfer is active, ask before
     * clearing both queues and closing. Otherwise drop a pending copy or cut selection, and only
     * then close normally.
     */
    override fun onBackPressed() {
        if (listFileParent.size > 1) {
            listFileParent.pop()
            getListFileData()
        } else if (googleDriveViewmodel.isDownloading() || googleDriveViewmodel.isUploading()) {
            RequestDialog.InputDialogBuilder().setTitle(getString(R.string.currently_another_request_1))
                .setConfirmAction(getString(R.string.no)) { dialog ->
                    dialog.dismiss()
                }
                .setSubmitAction(getString(R.string.yes)) { dialog, _ ->
                    googleDriveViewmodel.fileUpload.clear()
                    googleDriveViewmodel.fileDownload.clear()
                    dialog.dismiss()
                    finish()
                }.createDialog().showDialog(supportFragmentManager)
        } else if (googleDriveViewmodel.fileSelect.value != null) {
            resetFileAction()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.google_drive_menu, menu)
        // Kept so the fileSelect observer can toggle the paste item.
        menuPaste = menu.findItem(R.id.menu_paste)
        menuPaste.isVisible = googleDriveViewmodel.fileSelect.value != null
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.menu_add_folder -> {
                // Creates the folder inside the current folder, unless the name already appears in
                // the loaded listing.
                showPopupEnterName("") { name ->
                    var isExist = false
                    for (it in driveAdapter.items) {
                        if (it?.name == name) {
                            toast(getString(R.string.file_name_also_exist))
                            isExist = true
                            break
                        }
                    }
                    if (!isExist) {
                        googleDriveViewmodel.createSubFolder(listFileParent.peek(), name)

                    }
                }
            }

            R.id.menu_logout -> {
                // Logging out during a transfer asks first, then clears both queues before calling
                // logout.
                if (googleDriveViewmodel.isDownloading() || googleDriveViewmodel.isUploading()) {
                    RequestDialog.InputDialogBuilder().setTitle(getString(R.string.currently_another_request_1))
                        .setConfirmAction(getString(R.string.no)) { dialog ->
                            dialog.dismiss()
                        }
                        .setSubmitAction(getString(R.string.yes)) { dialog, _ ->
                            googleDriveViewmodel.fileUpload.clear()
                            googleDriveViewmodel.fileDownload.clear()
                            googleDriveViewmodel.logout()
                            dialog.dismiss()
                            finish()
                        }.createDialog().showDialog(supportFragmentManager)
                } else {
                    RequestDialog.InputDialogBuilder().setTitle(getString(R.string.agree_to_sign_out))
                        .setConfirmAction(getString(R.string.no)) { dialog ->
                            dialog.dismiss()
                        }
                        .setSubmitAction(getString(R.string.yes)) { dialog, _ ->
                            googleDriveViewmodel.logout()
                            dialog.dismiss()
                            finish()
                        }.createDialog().showDialog(supportFragmentManager)
                }
            }

            R.id.menu_paste -> {
                validatePaste()
            }
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)

    }

    /**
     * Receives the paths chosen in FileManagerActivity and queues them for upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            FILE_MANAGER -> {
                if (resultCode == RESULT_OK) {
                    val listPath = data?.getStringArrayListExtra("list file select")
                    // A missing extra or an empty selection cancels silently.
                    if (listPath.isNullOrEmpty()) {
                        return
                    }
                    if (googleDriveViewmodel.fileUpload.isNotEmpty()) {
                        toast(getString(R.string.other_file_uploading))
                    }
                    // Paths are appended to the existing queue, so files still pending from an
                    // earlier pick stay queued alongside the new ones.
                    googleDriveViewmodel.fileUpload.addAll(listPath)
                    // The target is the current folder's id, which is null at the root.
                    googleDriveViewmodel.uploadFile(listFileParent.peek()?.id)
                }
            }
        }

    }


    companion object {
        @JvmStatic
        fun openGoogle(activity: Activity) {
            activity.startActivity(Intent(activity, GoogleDriverActivity::class.java))
            activity.finish()
        }

        /**
         * Request code that ties the picker result to the upload path.
         */
        private const val FILE_MANAGER = 123


    }


}
