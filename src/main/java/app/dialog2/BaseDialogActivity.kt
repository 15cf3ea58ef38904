/*
 * Base activity that gives every screen built on it the same dialog helpers: a system file picker,
 * an item-action popup menu, a name-entry dialog, a yes/no request dialog, a blocking loading
 * dialog, and a MediaStore lookup of a file by name and size. Callers get their answers through
 * the listener they pass in, or through onActivityResult for the picker. The loading dialog is
 * built in initView, so initView must run before showProgressDialog is called.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.welnetix.fileguanlijh.R
import listener.ClickListener
import listener.ItemClickListener
import ui.dialog.InputDialog
import ui.dialog.LoadingDialog
import ui.dialog.RequestDialog

abstract class BaseDialogActivity<B : ViewBinding> : BaseActivity<B>() {
    /**
     * Stays null until initView runs, which is why the later !! uses depend on that call order.
     */
    private var dialogLoading: LoadingDialog? = null
    fun showFileChooser(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            val intentChooser = Intent.createChooser(intent, getString(R.string.chooseFileTitle))
            startActivityForResult(intentChooser, requestCode)
        } catch (ex: ActivityNotFoundException) {
            // Thrown when no app on the device handles the chooser; the user sees a toast and no
            // result is delivered.
            Toast.makeText(this, getString(R.string.noFileAppMessage), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The listener receives the tapped menu item's id; returning true marks the click as handled.
     */
    fun showPopupItemOption(anchorView: View?, showFirstSecond: Boolean = true, listener: ItemClickListener<Int>?) {
        val wrapper = ContextThemeWrapper(this, R.style.popupMenuTheme)
        val popup = PopupMenu(wrapper, anchorView)
        popup.setOnMenuItemClickListener { item: MenuItem ->
            listener?.onItemClick(item.itemId)
            true
        }
        popup.menuInflater.inflate(R.menu.popup_menu, popup.menu)
        // This runs after inflate because findItem only finds ids once the menu holds them.
        if (!showFirstSecond) {
            popup.menu.findItem(R.id.menu_copy).isVisible = false
            popup.menu.findItem(R.id.menu_cut).isVisible = false
        }
        popup.show()
    }

    fun showPopupEnterName(name: String?, listener: ItemClickListener<String>?) {
        // A null or empty name gives the enter-name title and hint; any other name gives the
        // change-name ones. Only OK reaches the listener, and cancel just dismisses.
        InputDialog.InputDialogBuilder(this)
                .setInitialText(name)
                .setHint(if (name.isNullOrEmpty()) getString(R.string.enterNameHint) else getString(R.string.changeNameHint))
                .setTitle(if (name.isNullOrEmpty()) getString(R.string.enterNameTitle) else getString(R.string.changeNameTitle))
                .setCancelable(false)
                .setOkButton(getString(R.string.confirmText)) { dialog, input ->
                    val data = input["data input"] as String
                    listener?.onItemClick(data)
                    dialog?.dismiss()
                }
                .setCancelButton(getString(R.string.cancelText)) { dialog -> dialog.dismiss() }
                .setDismissListener { }
                .build().show()
    }

    /**
     * Returns the full DATA path of the last matching row whose SIZE equals size, or "" when
     * nothing matches or the query returns a null cursor. For example, "a.txt" becomes the pattern
     * "%/a.txt", which matches "/storage/x/a.txt".
     */
    @SuppressLint("Range")
    fun checkFileInDevice(context: Context, fileName: String, size: Long): String {
        val projection = arrayOf(MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATA)
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Files.getContentUri("external")
        } else {
            MediaStore.Files.getContentUri("external")
        }
        val selection = MediaStore.Files.FileColumns.DATA + " LIKE ?"
        // The stored path is a full one, so the name is matched as its last segment.
        val cursor = context.contentResolver.query(uri, projection, selection, arrayOf("%/$fileName"), null)
        var result = ""
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val sizeCheck = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                // Every row is scanned, so a later match overwrites an earlier one.
                if (sizeCheck == size) {
                    result = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                }
            }
            cursor.close()
        }
        return result
    }

    fun showPopupRequest(title: String?, listener: ClickListener?) {
        // The confirm action, labelled with the cancel text, only dismisses; the submit action
        // calls the listener and then dismisses.
        RequestDialog.InputDialogBuilder()
                .setTitle(title)
                .setConfirmAction(getString(R.string.cancelText)) { dialog -> dialog.dismiss() }
                .setSubmitAction(getString(R.string.confirmText)) { dialog, _ ->
                    listener?.onListener()
                    dialog.dismiss()
                }
                .createDialog().showDialog(supportFragmentManager)
    }

    override fun initView() {
        dialogLoading = LoadingDialog()
        // Back presses and outside taps cannot close the loading dialog; only hideProgressDialog
        // does.
        dialogLoading!!.isCancelable = false
    }

    fun showProgressDialog() {
        // Checking isAdded keeps repeated calls from adding the same fragment a second time.
        if (!dialogLoading!!.isAdded) dialogLoading!!.showDialog(supportFragmentManager)
    }

    fun hideProgressDialog() {
        try {
            // Any exception here is swallowed, so calling this when the dialog isn't showing has
            // no visible effect.
            dialogLoading!!.dismiss()
        } catch (e: Exception) {
            // errors while dismissing are ignored
        }
    }
}
