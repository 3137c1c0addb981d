/*
 * Makes a Material button show emoji by routing its input filters and all-caps setting through an
 * EmojiTextViewHelper. The helper is created on first use, so a call to either override works
 * whenever it comes, including during superclass construction.
 */
package com.drarotor.pasaj.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.emoji.widget.EmojiTextViewHelper
import com.google.android.material.button.MaterialButton

/**
 * A MaterialButton which supports showing emoji.
 * All this does is forwards [setAllCaps] and [setFilters] to the [EmojiTextViewHelper].
 */
class EmojiMaterialButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MaterialButton(context, attrs, defStyleAttr) {
    private lateinit var emojiTextViewHelper: EmojiTextViewHelper
    private var transformationApplied = false
    /**
     * Returns the single helper, building it on the first call. The lateinit field has no
     * initializer, so a helper created before this class's own initialization is kept, not reset.
     */
    private fun getEmojiTextViewHelper(): EmojiTextViewHelper {
        if (!::emojiTextViewHelper.isInitialized)
            emojiTextViewHelper = EmojiTextViewHelper(this)
        return emojiTextViewHelper
    }

    override fun setFilters(filters: Array<InputFilter?>) {
        super.setFilters(getEmojiTextViewHelper().getFilters(filters))
    }

    override fun setAllCaps(allCaps: Boolean) {
        super.setAllCaps(allCaps)
        getEmojiTextViewHelper().setAllCaps(allCaps)
    }

    /**
     * Runs after the superclass is built and installs the helper's transformation method on this
     * button.
     */
    init {
        if (!transformationApplied) {
            transformationApplied = true
            getEmojiTextViewHelper().updateTransformationMethod()
        }
    }
}
