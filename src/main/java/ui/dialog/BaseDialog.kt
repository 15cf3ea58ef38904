/*
 * A generic dialog inflates a view binding, sizes its window to fill the screen with a transparent
 * background and dimmed backdrop, then wires optional title, message, ok, cancel and close views
 * from texts and listeners kept in a builder. onCreate runs createBinding, then bindViews, then
 * onViewsReady, so the view getters and subclass hooks can rely on binding. Ok clicks go through
 * submitData, which subclasses override to add entries or to stop the dialog from closing. Cancel
 * calls the builder's cancel listener before dismissing, and show attaches the builder's dismiss
 * listener.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.viewbinding.ViewBinding

abstract class BaseDialog<BD : ViewBinding, B : BaseDialogBuilder>(
    val builder: B,
    context: Context
) : Dialog(context) {

    /**
     * Assigned only in onCreate, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BD

    abstract fun createBinding(): BD

    abstract fun onViewsReady()

    open fun getTitleView(): TextView? = null
    open fun getOkView(): TextView? = null
    open fun getCancelView(): TextView? = null
    open fun getMessageView(): TextView? = null
    open fun getCloseView(): View? = null

    open fun onCancelClick(view: View) {
        builder.getCancelListener()?.invoke(this)
        dismiss()
    }

    /**
     * The base ok click passes an empty map, and subclasses fill it before calling super so the ok
     * listener receives their values.
     */
    open fun submitData(datas: HashMap<String, Any>) {
        builder.getOkListener()?.invoke(this, datas)
        dismiss()
    }

    open fun bindViews() {
        getTitleView()?.run {
            text = builder.getTitle() ?: ""
        }

        getOkView()?.run {
            // A null or empty ok text leaves the view's text and click handling as the layout
            // defines them, so the button never submits.
            if (!builder.getOkText().isNullOrEmpty()) {
                text = builder.getOkText()
                setOnClickListener { submitData(hashMapOf()) }
            }
        }

        getCancelView()?.run {
            if (!builder.getCancelText().isNullOrEmpty()) {
                text = builder.getCancelText()
                setOnClickListener(::onCancelClick)
            }
        }

        getMessageView()?.run {
            text = builder.getMessage() ?: ""
        }

        getCloseView()?.run {
            setOnClickListener { dismiss() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = createBinding()
        setContentView(binding.root)

        window?.let { w ->
            val lp = w.attributes
            w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            lp.dimAmount = 0.7f
            w.attributes = lp
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        bindViews()
        onViewsReady()
    }

    override fun show() {
        super.show()
        // Attached on every show, and the lambda reads the builder when the dialog is dismissed,
        // so a listener set after show still runs.
        setOnDismissListener { builder.getDismissListener()?.invoke() }
    }
}
