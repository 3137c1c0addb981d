package app.view.edittext;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.drarotor.pasaj.view.text.edit.EditTextInitiator;

public abstract class EditTextImeHelper {
	/**
	 * Sets the IME options of the view and uses a software layer when hardware acceleration is disabled.
	 */
	public static void configureInitiator(final EditTextInitiator editText, final Context context) {
		// OR keeps any IME options already set instead of replacing them.
		editText.setImeOptions(editText.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI); // This will turn off the full-screen editing in landscape mode.
		// Checked on every call; a software layer replaces hardware rendering only when the static
		// flag says so.
		if (EditTextInitiator.IS_HARDWARE_ACCELERATION_DISABLED)
			editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
}
