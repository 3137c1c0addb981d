/*
 * Serves as both the value callback and the error callback for one request. It forwards the
 * captured timestamp, ad and requestedAt, plus the incoming object, to the matching f$a.a
 * overload.
 */
package lambda;

import com.adivery.sdk.f$a;
import com.adivery.sdk.h3_2;
import com.adivery.sdk.i3_2;

public final class FutureCallbackAdapter implements h3_2, i3_2 {
    public final com.adivery.sdk.f ad;
    public final long requestedAt;
    public final Long timestamp;

    /**
     * Arguments arrive as timestamp, ad, requestedAt, which is also the order f$a.a takes them.
     */
    public FutureCallbackAdapter(Long timestamp, com.adivery.sdk.f ad, long requestedAt) {
        this.timestamp = timestamp;
        this.ad = ad;
        this.requestedAt = requestedAt;
    }

    @Override // com.adivery.sdk.i3_2
    public final Object a_6(Object error) {
        return f$a.a(this.timestamp, this.ad, this.requestedAt, (Throwable) error);
    }

    @Override // com.adivery.sdk.h3_2
    public final void a(Object impression) {
        f$a.a(this.timestamp, this.ad, this.requestedAt, (com.adivery.sdk.d.b_2) impression);
    }
}
