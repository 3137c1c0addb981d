/*
 * Covers three custom text views that are constructed directly. The passcode view masks each
 * character, the pivoted view takes its pivot from attributes, and the pre-IME auto-complete field
 * hides code-set text from some watchers and lets a listener intercept keys. Each test drives
 * public methods and reads back text, pivot or a counter. Only the third test sets a theme and
 * attaches its view. It also idles the main looper between setting text from code and editing it,
 * because the hiding it checks ends on a later loop pass.
 */
package com.drarotor.pasaj.view.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.edit.PreImeAutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The passcode shows one dot per typed character and follows erasing and replacing. */
    @Test
    public void passcodeShowsADotPerCharacter() {
        PasscodeTextView passcode = new PasscodeTextView(activity);
        passcode.appendCharacter("1");
        passcode.appendCharacter("2");
        // Length is checked rather than content because every character is masked; two appends
        // give two symbols.
        assertEquals(2, passcode.getText().length());
        passcode.eraseLastCharacter();
        assertEquals(1, passcode.getText().length());
        passcode.setString("1234");
        // setString replaces the one remaining dot, so "1234" gives exactly four U+25CF circles,
        // not five.
        assertEquals("\u25CF\u25CF\u25CF\u25CF", passcode.getText().toString());
        passcode.eraseAllCharacters(false);
        assertEquals(0, passcode.getText().length());
        // Erasing from empty text leaves the length at zero instead of failing.
        passcode.eraseLastCharacter();
        assertEquals(0, passcode.getText().length());
    }

    /** The pivot is the share of the size that ptv_pivotX and ptv_pivotY give. */
    @Test
    public void pivotedTextViewPivotsAtTheGivenShare() {
        PivotedTextView text = new PivotedTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ptv_pivotX, "1.0")
                .addAttribute(R.attr.ptv_pivotY, "0.0")
                .build());
        // At an exact 80 by 40 the expected pivot is simple to compute: pivotX 1.0 × 80 = 80 and
        // pivotY 0.0 × 40 = 0.
        text.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        text.layout(0, 0, 80, 40);
        assertEquals(80f, text.getPivotX(), 0f);
        assertEquals(0f, text.getPivotY(), 0f);
    }

    /**
     * Text set from code does not reach the user-input watchers, which come back on the next loop
     * pass; a pre-IME listener that answers true takes the key.
     */
    @Test
    public void preImeFieldHidesCodeChangesFromUserInputWatchers() {
        activity.setTheme(R.style.AppTheme);
        PreImeAutoCompleteTextView field = new PreImeAutoCompleteTextView(activity);
        activity.setContentView(field);
        // The counter is a one-element array so that the anonymous watcher can increment it from
        // inside.
        int[] changes = {0};
        // Registered with true, the watcher is one of the user-input watchers that text set from
        // code skips.
        field.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { changes[0]++; }
        }, true);
        field.setText("from code");
        // The count is still zero straight after setText, so the hiding is already in force on the
        // same call.
        assertEquals(0, changes[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle, the appended "!" is heard exactly once, and the code-set text stays in
        // front of it.
        field.getText().append("!");
        assertEquals(1, changes[0]);
        assertEquals("from code!", field.getText().toString());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A listener that answers true for back makes onKeyPreIme return true; one that answers
        // false leaves the result false.
        field.setOnEditTextImeListener((keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        assertTrue(field.onKeyPreIme(KeyEvent.KEYCODE_BACK, back));
        field.setOnEditTextImeListener((keyCode, event) -> false);
        assertFalse(field.onKeyPreIme(KeyEvent.KEYCODE_BACK, back));
    }
}
