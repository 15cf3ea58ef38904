/*
 * A dialog built around a single text field. Its builder adds a hint and an initial text, and
 * bindViews applies them after the base wiring of title, ok and cancel. submitData checks the
 * entry before anything is handed on. When the field is empty and a hint is set, an error appears
 * on the input layout and the dialog stays open. Otherwise the text is stored under "data input"
 * and the base class calls the ok listener and dismisses.
 */
package ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.welnetix.fileguanlijh.R
import layout.DialogInputBinding

open class InputDialog(builder: InputDialogBuilder, context: Context) : BaseDialog<DialogInputBinding, InputDialog.InputDialogBuilder>(builder, context) {

    companion object {

    }

    class InputDialogBuilder(context: Context) : BaseDialogBuilder(context) {
        var hint: String? = null
            private set
        var initialText: String? = null
            private set

        fun setHint(hint: String?): InputDialogBuilder {
            this.hint = hint
            return this
        }

        fun setInitialText(initialText: String?): InputDialogBuilder {
            this.initialText = initialText
            return this
        }

        override fun build(): BaseDialog<*, *> {
            return InputDialog(this, context)
        }
    }

    override fun createBinding(): DialogInputBinding {
        return DialogInputBinding.inflate(LayoutInflater.from(context))
    }

    override fun getCancelView(): TextView = binding.cancelView

    /**
     * footerView acts as the ok button, so its clicks reach submitData.
     */
    override fun getOkView(): TextView = binding.footerView

    override fun getTitleView(): TextView = binding.titleView

    override fun submitData(datas: HashMap<String, Any>) {
        // For example, with hint "Name" and an empty field, the error message is the
        // inputEmptyError string formatted with "Name". With no hint, an empty string is accepted
        // and submitted.
        if (TextUtils.isEmpty(binding.editText.text.toString()) && !TextUtils.isEmpty(builder.hint)) {
            binding.inputLayout.error = context.getString(R.string.inputEmptyError, builder.hint)
        } else {
            datas["data input"] = binding.editText.text.toString()
            super.submitData(datas)
        }
    }

    override fun bindViews() {
        super.bindViews()
        if (!TextUtils.isEmpty(builder.hint)) {
            binding.inputLayout.hint = builder.hint
        }
        if (!TextUtils.isEmpty(builder.initialText)) {
            binding.editText.setText(builder.initialText)
            // Selecting the prefilled text means the first keystroke replaces it.
            binding.editText.selectAll()
        }
    }

    override fun onViewsReady() {
    }
}
