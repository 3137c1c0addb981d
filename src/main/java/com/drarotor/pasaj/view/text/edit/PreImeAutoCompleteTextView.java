/*
 * Multi-token auto-complete field that filters suggestions at any text length, lets a listener
 * intercept keys before the IME sees them, and can open the keyboard by faking a tap. Watchers
 * registered with isForUserInput are kept in a list so setText can detach them before changing
 * text. They stay detached afterwards until reattachUserInputTextWatchers, reachable through
 * restoreTextWatchers, adds them back. Construction goes through
 * EditTextImeHelper.configureInitiator and, on API 23 and up, sets first-strong-LTR text
 * direction.
 */
package com.drarotor.pasaj.view.text.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import androidx.appcompat.R;

import app.view.edittext.EditTextImeHelper;
import app.view.edittext.PreImeCompleteTask;

import java.util.ArrayList;
import java.util.List;

public class PreImeAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView implements EditTextInitiator {

    /**
     * Watchers to silence during programmatic setText; a watcher added twice with isForUserInput
     * appears twice here.
     */
    private List<TextWatcher> mUserInputTextWatches = new ArrayList<>();
    private EditTextImeListener mOnKeyPreIme;

    // <editor-fold desc="Constructors">

    public PreImeAutoCompleteTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PreImeAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, R.attr.editTextStyle);
    }

    public PreImeAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    // </editor-fold>

    @SuppressLint("RestrictedApi")
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        init(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }
    }

    @Override
    public final void init(Context context) {
        EditTextImeHelper.configureInitiator(this, context);
    }

    @Override
    public boolean enoughToFilter() {
        // Returning true makes filtering run at every text length, including empty text, instead
        // of waiting for the threshold.
        return true;
    }

    public static void restoreTextWatchers(PreImeAutoCompleteTextView editText) {
        editText.reattachUserInputTextWatchers();
    }

    private void reattachUserInputTextWatchers() {
        // Removing first means a watcher that is still attached is not attached a second time when
        // re-added.
        for (TextWatcher textWatcher : mUserInputTextWatches) {
            super.removeTextChangedListener(textWatcher);
        }
        for (TextWatcher textWatcher : mUserInputTextWatches) {
            super.addTextChangedListener(textWatcher);
        }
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
        // The synthesized down/up pair at x = paddingStart+1 and y = measured height acts as a tap
        // inside the field. The tap moves the cursor, so the saved selection is restored
        // afterwards.
        MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, getPaddingStart()+1, getMeasuredHeight(), 0);
        dispatchTouchEvent(motionEvent);
        motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, getPaddingStart()+1, getMeasuredHeight(), 0);
        dispatchTouchEvent(motionEvent);
        setSelection(selectionStart, selectionEnd);
    }

    public void openInputMethodWithDelay() {
        postDelayed(new PreImeCompleteTask(this, 0), 200);
    }

    /**
     * Overloads TextView's setText(CharSequence) for String arguments only. User-input watchers
     * are detached so the change does not reach them, and a PreImeCompleteTask with code 1 is
     * posted to run after this call returns.
     */
    public void setText(String text) {
        for (TextWatcher textWatcher : mUserInputTextWatches) {
            super.removeTextChangedListener(textWatcher);
        }
        setText((CharSequence) text);
        post(new PreImeCompleteTask(this, 1));
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        super.removeTextChangedListener(watcher);
        // Only the first matching list entry is dropped, so a watcher stored twice stays in the
        // list once.
        if (mUserInputTextWatches.contains(watcher)) {
            mUserInputTextWatches.remove(watcher);
        }
    }

    public void setOnEditTextImeListener(EditTextImeListener listener) {
        mOnKeyPreIme = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, @NonNull KeyEvent event) {
        // A listener returning true consumes the key and super is skipped; otherwise normal
        // pre-IME handling runs.
        if (mOnKeyPreIme != null && mOnKeyPreIme.onKeyPreIme(keyCode, event))
            return true;
        else
            return super.onKeyPreIme(keyCode, event);
    }

    public interface EditTextImeListener {
        boolean onKeyPreIme(int keyCode, @NonNull KeyEvent event);
    }
}
