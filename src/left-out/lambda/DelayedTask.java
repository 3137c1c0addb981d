/*
 * Holds three objects and a kind code. For kind 0, run casts them for k2_2.a through dispatchInit;
 * for any other kind it casts them for com.adivery.sdk.n_2.a.
 */
package lambda;

import android.app.Application;

import com.adivery.sdk.k2_2;
import com.mbridge.msdk.system.a_2;

import java.util.Map;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind is the third constructor argument, not the last, so obj3 becomes third.
     */
    public DelayedTask(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    private final void dispatchInit() {
        // The field order matches k2_2.a's parameters: a_2, then the Map, then the k2_2 instance.
        k2_2.a((a_2) this.first, (Map) this.second, (k2_2) this.third);
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                dispatchInit();
                return;
            default:
                com.adivery.sdk.n_2.a((Application) this.first, (String) this.second, (com.adivery.sdk.n_2) this.third);
                return;
        }
    }
}
