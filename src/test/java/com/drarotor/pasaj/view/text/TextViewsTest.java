package com.drarotor.pasaj.view.text;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.drarotor.pasaj.R;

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
        assertEquals(2, passcode.getText().length());
        passcode.eraseLastCharacter();
        assertEquals(1, passcode.getText().length());
        passcode.setString("1234");
        assertEquals("\u25CF\u25CF\u25CF\u25CF", passcode.getText().toString());
        passcode.eraseAllCharacters(false);
        assertEquals(0, passcode.getText().length());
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
        text.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        text.layout(0, 0, 80, 40);
        assertEquals(80f, text.getPivotX(), 0f);
        assertEquals(0f, text.getPivotY(), 0f);
    }
}
