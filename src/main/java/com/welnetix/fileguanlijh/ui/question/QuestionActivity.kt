/*
 * Sets or checks a security question and answer kept in preferences. initView reads the mode extra
 * and fills the question line. initData wires the back button, the question picker and OK. submit
 * validates the typed answer and then returns it in the result Intent. The companion's launch
 * starts the screen through the caller's activityLauncher and passes only an OK result with a
 * non-empty answer to the callback.
 */
package com.welnetix.fileguanlijh.ui.question

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.ui.base.BaseFileActivity
import com.welnetix.fileguanlijh.R
import com.welnetix.fileguanlijh.customview.MyActionBar
import com.welnetix.fileguanlijh.utils.CategoryHelper
import prefs.PrefUtils
import ui.binding.ActivityQuestionBinding

/**
 * The security question. Mode 0 sets it: a question from R.array.question_array and an answer,
 * both stored. Mode 1 checks it: the stored question is shown and the typed answer must match.
 * A non-empty answer is returned to the caller under "data result".
 */
class QuestionActivity : BaseFileActivity<ActivityQuestionBinding>() {
    /**
     * 0 means setting the question and answer; any other value means checking the answer. It is
     * read once from the intent in initView.
     */
    private var mode = 0

    override fun inflateBinding(): ActivityQuestionBinding = ActivityQuestionBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        mode = intent.getIntExtra(KEY_MODE, 0)
        binding.actionbar.setTitleActionBar(getString(R.string.security_question))
        if (mode == 0) {
            // Setting starts on the first entry of the question list; the user can change it
            // through the menu.
            binding.tvQuestion.text = CategoryHelper.getQuestions(this)[0]
        } else {
            binding.tvQuestion.text = PrefUtils.getString(KEY_QUESTION)
            // Checking shows the stored question and hides the picker, so the question cannot be
            // changed.
            binding.imMenu.visibility = View.GONE
        }
    }

    override fun initData() {
        binding.actionbar.setListener(object : MyActionBar.ActionBarListener {
            override fun onBackClick() = finish()
            override fun onSearch(string: String?) {}
            override fun onMenuClick(view: View?) {}
        })
        binding.imMenu.setOnClickListener { showQuestions(it) }
        binding.btnOk.setOnClickListener { submit() }
    }

    private fun showQuestions(anchor: View) {
        val menu = PopupMenu(this, anchor)
        CategoryHelper.getQuestions(this).forEach { menu.menu.add(it) }
        menu.setOnMenuItemClickListener {
            // The picked title becomes the question that OK saves in mode 0.
            binding.tvQuestion.text = it.title
            true
        }
        menu.show()
    }

    private fun submit() {
        // The answer is trimmed, and null text counts as empty, so an answer of only spaces is
        // rejected as no answer.
        val answer = binding.edtAnswer.text?.toString()?.trim().orEmpty()
        if (answer.isEmpty()) {
            binding.edtAnswer.error = getString(R.string.answer_empty)
            return
        }
        if (mode == 0) {
            // The saved question is whatever the line shows when OK is tapped: the first entry, or
            // the last one picked.
            PrefUtils.putString(KEY_QUESTION, binding.tvQuestion.text.toString())
            PrefUtils.putString(KEY_ANSWER, answer)
        } else if (!answer.equals(PrefUtils.getString(KEY_ANSWER), ignoreCase = true)) {
            binding.edtAnswer.error = getString(R.string.answer_wrong)
            return
        }
        // The typed, trimmed answer is returned, not the stored one, so in mode 1 its case may
        // differ from what was saved.
        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_RESULT, answer))
        finish()
    }

    companion object {
        const val KEY_MODE = "mode"
        const val KEY_RESULT = "data result"
        const val KEY_QUESTION = "security question"
        const val KEY_ANSWER = "security answer"

        /** Java callers write QuestionActivity.launcher.launch(...); it is this same object. */
        @JvmField
        val launcher = this

        /** Starts the screen in the given mode; the callback gets the non-empty answer. */
        fun launch(activity: BaseFileActivity<*>, mode: Int, callback: (String) -> Unit) {
            activity.activityLauncher.launch(Intent(activity, QuestionActivity::class.java).putExtra(KEY_MODE, mode)) { result ->
                val answer = result.data?.getStringExtra(KEY_RESULT)
                // Leaving without OK gives no RESULT_OK, so the callback does not run.
                if (result.resultCode == Activity.RESULT_OK && !answer.isNullOrEmpty()) {
                    callback(answer)
                }
            }
        }

        fun start(activity: BaseFileActivity<*>, mode: Int, callback: (String) -> Unit) = launch(activity, mode, callback)
    }
}
