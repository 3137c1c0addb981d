/*
 * Keeps the typed passcode in a private buffer and shows only its length, one dot per character.
 * Every change to the buffer ends in showCharacters, so the view's text never holds the passcode
 * itself.
 */
package com.drarotor.pasaj.view.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Holds the characters of a passcode as it is typed and shows each as a dot.
 */
class PasscodeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val characters = StringBuilder()

    fun appendCharacter(character: String) {
        characters.append(character)
        showCharacters()
    }

    fun eraseLastCharacter() {
        if (characters.isNotEmpty()) {
            characters.deleteCharAt(characters.lastIndex)
            showCharacters()
        }
    }

    /** Erases every character; when [animate], the dots fade out first. */
    @JvmOverloads
    fun eraseAllCharacters(animate: Boolean = true) {
        characters.clear()
        // The fade runs only when dots are on screen. Cancelling first stops a running fade, so
        // its end action does not run later.
        if (animate && !text.isNullOrEmpty()) {
            animate().cancel()
            // The buffer is already empty, so the end action shows no dots and restores full
            // opacity for the next entry.
            animate().alpha(0f).withEndAction {
                showCharacters()
                alpha = 1f
            }.start()
        } else
            showCharacters()
    }

    fun setString(string: String) {
        characters.clear()
        characters.append(string)
        showCharacters()
    }

    private fun showCharacters() {
        // For example, a buffer of four characters shows four dots.
        text = DOT.repeat(characters.length)
    }

    private companion object {
        const val DOT = "\u25CF"
    }
}
