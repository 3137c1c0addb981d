/*
 * Edit text that can open the keyboard by a synthesized tap and notifies an optional listener of
 * keys before the IME sees them. setText(String) replaces the text without triggering watchers
 * registered as user-input ones. Those watchers are kept in a set, so each is recorded once, and
 * setText detaches and reattaches them around the change.
 */
package com.drarotor.pasaj.view.text.edit;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.drarotor.pasaj.games.castle.game.ViewHolderActionRunnable;

import app.view.edittext.EditTextImeHelper;

import java.util.HashSet;

public class PreImeEditText extends AppCompatEditText implements EditTextInitiator {

    private HashSet<TextWatcher> mUserInputTextWatches = new HashSet<>();
    private EditTextImeListener mOnKeyPreIme;

    // <editor-fold desc="Constructors">

    public PreImeEditText(Context context) {
        super(context);
        // Same call that init makes; init is final and can be called again later to reconfigure.
        EditTextImeHelper.configureInitiator(this, context);
    }

    public PreImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        EditTextImeHelper.configureInitiator(this, context);
    }

    public PreImeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EditTextImeHelper.configureInitiator(this, context);
    }

    //</editor-fold>

    @Override
    public final void init(Context context) {
        EditTextImeHelper.configureInitiator(this, context);
    }

    public void addTextChangedListener(TextWatcher textWatcher, boolean isForUserInput) {
        super.addTextChangedListener(textWatcher);
        if (isForUserInput) {
            mUserInputTextWatches.add(textWatcher);
        }
    }

    public void openInputMethod() {
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, getPaddingStart()+1, getMeasuredHeight(), 0);
        dispatchTouchEvent(motionEvent);
        motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, getPaddingStart()+1, getMeasuredHeight(), 0);
        dispatchTouchEvent(motionEvent);
        setSelection(selectionStart, selectionEnd);
    }

    public void openInputMethodWithDelay() {
        postDelayed(new ViewHolderActionRunnable(this, 26), 200);
    }

    public void setText(String text) {
        // HashSet order is unspecified, so reattached watchers may fire in a different order than
        // they were first added.
        for (TextWatcher textWatcher : mUserInputTextWatches) {
            super.removeTextChangedListener(textWatcher);
        }
        super.setText(text);
        for (TextWatcher textWatcher : mUserInputTextWatches) {
            super.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        super.removeTextChangedListener(watcher);
        // For a watcher never recorded as user-input, this removal leaves the set unchanged.
        mUserInputTextWatches.remove(watcher);
    }

    public void setOnEditTextImeListener(EditTextImeListener listener) {
        mOnKeyPreIme = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The listener only observes the key: its return value is ignored and super always
        // decides, unlike the auto-complete variant.
        if (mOnKeyPreIme != null)
            mOnKeyPreIme.onKeyPreIme(keyCode, event);
        return super.onKeyPreIme(keyCode, event);
    }

    public interface EditTextImeListener {
        boolean onKeyPreIme(int keyCode, KeyEvent event);
    }
}
