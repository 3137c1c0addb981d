/*
 * Forwards each long press to b2_2.a and returns its answer as Android's signal of whether the
 * event was consumed.
 */
package lambda;

import android.view.View;

import com.adivery.sdk.b2_2;

public final class ViewLongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return b2_2.a(view);
    }
}
