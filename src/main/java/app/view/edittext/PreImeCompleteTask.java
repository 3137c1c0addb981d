/*
 * Runnable that holds a pre-IME autocomplete view and an int code. Code 0 opens the view's input
 * method, and any other code restores the view's text watchers through a static helper.
 */
package app.view.edittext;

import com.drarotor.pasaj.view.text.edit.PreImeAutoCompleteTextView;

public final class PreImeCompleteTask implements Runnable {
    public final int action;
    public final PreImeAutoCompleteTextView view;

    public PreImeCompleteTask(final PreImeAutoCompleteTextView view, final int action) {
        this.action = action;

        this.view = view;
    }

    @Override public final void run() {
        if (action == 0) {
            view.openInputMethod();
        } else {
            PreImeAutoCompleteTextView.restoreTextWatchers(view);
        }
    }
}
