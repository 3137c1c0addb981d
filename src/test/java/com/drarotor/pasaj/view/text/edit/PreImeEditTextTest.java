/*
 * Checks PreImeEditText's two extras. Watchers added with true are skipped for text set from code
 * but hear later edits, while watchers added with false hear both. Its pre-IME listener is called
 * with each key. The field is never attached and no looper is idled, so the user-input watcher
 * must already hear the append that follows setText directly.
 */
package com.drarotor.pasaj.view.text.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.drarotor.pasaj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreImeEditTextTest {

    /**
     * Text set from code passes the user-input watchers by (and only them) and they hear the very
     * next edit; the pre-IME listener sees keys but never takes them.
     */
    @Test
    public void codeTextSkipsUserInputWatchersAndKeysReachTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        PreImeEditText field = new PreImeEditText(activity);
        List<String> user = new ArrayList<>(), all = new ArrayList<>();
        field.addTextChangedListener(watcher(user), true);
        field.addTextChangedListener(watcher(all), false);
        field.setText("from code");
        field.getText().append("!");
        // The user-input watcher heard one change, the append, and nothing for setText.
        assertEquals(List.of("from code!"), user);
        // The ordinary watcher heard both changes, in order.
        assertEquals(List.of("from code", "from code!"), all);

        List<Integer> keys = new ArrayList<>();
        // keys.add returns true, so this listener answers true; onKeyPreIme still returns false,
        // so this field does not let the listener's answer consume the key.
        field.setOnEditTextImeListener((keyCode, event) -> keys.add(keyCode));
        assertFalse(field.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(List.of(KeyEvent.KEYCODE_BACK), keys);
    }

    /**
     * Each change is recorded as the full text after it, so both the order and the content of
     * changes can be compared with a list.
     */
    private static TextWatcher watcher(List<String> heard) {
        return new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { heard.add(s.toString()); }
        };
    }
}
