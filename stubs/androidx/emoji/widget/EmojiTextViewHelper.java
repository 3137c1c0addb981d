// Stand-in for androidx.emoji:emoji (EmojiTextViewHelper), which the registry does not serve.
// Hands each call on to the served emoji2 helper (androidx.emoji2.viewsintegration.EmojiTextViewHelper).
package androidx.emoji.widget;

import android.text.InputFilter;
import android.widget.TextView;

public final class EmojiTextViewHelper {
    private final androidx.emoji2.viewsintegration.EmojiTextViewHelper mHelper;

    public EmojiTextViewHelper(TextView textView) {
        mHelper = new androidx.emoji2.viewsintegration.EmojiTextViewHelper(textView);
    }

    public InputFilter[] getFilters(InputFilter[] filters) {
        return mHelper.getFilters(filters);
    }

    public void setAllCaps(boolean allCaps) {
        mHelper.setAllCaps(allCaps);
    }

    public void updateTransformationMethod() {
        mHelper.updateTransformationMethod();
    }
}
