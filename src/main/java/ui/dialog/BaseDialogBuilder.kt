/*
 * Stores a dialog's texts and callbacks in a chained form, where each setter returns the same
 * builder through apply. build hands the builder to a concrete dialog, which reads every value
 * back through the getters while binding its views. Texts are stored as given, including null, and
 * the dialog decides how null or empty text affects a button.
 */
package ui.dialog

import android.content.Context

abstract class BaseDialogBuilder(val context: Context) {

    /*dialog content*/
    private var title: String? = null
    private var message: String? = null

    /*listeners for views*/
    private var okText: String? = null
    private var cancelText: String? = null
    /**
     * Receives the dialog and the map filled by submitData, so subclasses can pass entered values
     * to the caller.
     */
    private var okListener: ((BaseDialog<*, *>, HashMap<String, Any>) -> Unit)? = null
    private var cancelListener: ((BaseDialog<*, *>) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    fun setDismissListener(dismissDialogListener: () -> Unit) = apply { this.dismissListener = dismissDialogListener }
    /**
     * Passing null or empty text leaves the cancel view without a click handler, even when a
     * listener is supplied.
     */
    fun setCancelButton(text: String?, listener: ((BaseDialog<*, *>) -> Unit)?) = apply { this.cancelText = text; this.cancelListener = listener }
    fun setOkButton(text: String?, listener: ((BaseDialog<*, *>, HashMap<String, Any>) -> Unit)?) = apply { this.okText = text; this.okListener = listener }
    fun setTitle(title: String?) = apply { this.title = title }
    fun setCancelable(cancelable: Boolean) = apply { }
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) = apply { }

    abstract fun build(): BaseDialog<*, *>

    fun getDismissListener(): (() -> Unit)? = dismissListener
    fun getMessage(): String? = message
    fun getCancelText(): String? = cancelText
    fun getCancelListener(): ((BaseDialog<*, *>) -> Unit)? = cancelListener
    fun getOkText(): String? = okText
    fun getOkListener(): ((BaseDialog<*, *>, HashMap<String, Any>) -> Unit)? = okListener
    fun getTitle(): String? = title
}
