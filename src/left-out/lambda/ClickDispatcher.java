/*
 * Routes a view click to one of three static z1_2 methods, picked by the kind fixed at
 * construction, and passes along the stored target and the clicked view.
 */
package lambda;

import android.view.View;

import com.adivery.sdk.z1_2;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final z1_2 target;

    public ClickDispatcher(z1_2 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                z1_2.b(this.target, view);
                return;
            case 1:
                z1_2.c(this.target, view);
                return;
            default:
                // Any kind other than 0 or 1 lands here.
                z1_2.a(this.target, view);
                return;
        }
    }
}
