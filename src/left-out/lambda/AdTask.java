/*
 * Packs up to six arguments and a kind code into one Runnable. When run executes, the stored
 * objects are cast to the parameter types of one of three static calls, chosen by kind, and passed
 * on in field order. Kind 0 goes to l1_2$b.a, kind 1 to q1_2.a, and any other value to q1_2$b.a.
 */
package lambda;

import android.app.Activity;
import android.content.Context;

import com.adivery.sdk.AdiveryBannerCallback;
import com.adivery.sdk.AdiveryCallback;
import com.adivery.sdk.BannerSize;
import com.adivery.sdk.l1_2;
import com.adivery.sdk.l1_2$b;
import com.adivery.sdk.n2_2;
import com.adivery.sdk.o1_2;
import com.adivery.sdk.q1_2;
import com.adivery.sdk.q1_2$b;

public final class AdTask implements Runnable {
    public final int kind;
    public final Object context;
    public final Object callback;
    public final Object listener;
    public final Object options;
    public final Object extra;
    public final Object timeout;

    /**
     * Arguments are stored by position, and the field names do not fix their types; each kind's
     * cast decides them.
     */
    public AdTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.kind = i;
        this.context = obj;
        this.callback = obj2;
        this.listener = obj3;
        this.options = obj4;
        this.extra = obj5;
        this.timeout = obj6;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Only this branch needs the last field to be a String; the others cast it to
                // Long, so a mismatch throws ClassCastException inside run.
                l1_2$b.a((n2_2) this.context, (com.adivery.sdk.d.a_2) this.callback, (AdiveryCallback) this.listener, (l1_2) this.options, (l1_2$b) this.extra, (String) this.timeout);
                return;
            case 1:
                q1_2.a((Context) this.context, (q1_2) this.callback, (Activity) this.listener, (o1_2) this.options, (com.adivery.sdk.b0_2) this.extra, (Long) this.timeout);
                return;
            default:
                q1_2$b.a((Context) this.context, (q1_2) this.callback, (BannerSize) this.listener, (o1_2) this.options, (AdiveryBannerCallback) this.extra, (Long) this.timeout);
                return;
        }
    }
}
