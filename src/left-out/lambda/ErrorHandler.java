/*
 * Implements i3_2 by casting the incoming error to Throwable and returning the result of y0_2.b
 * for kind 0, or y0_2.a for any other kind.
 */
package lambda;

import com.adivery.sdk.i3_2;
import com.adivery.sdk.y0_2;

public final class ErrorHandler implements i3_2 {
    public final int kind;
    public final y0_2 target;

    public ErrorHandler(y0_2 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // com.adivery.sdk.i3_2
    public final Object a_6(Object error) {
        switch (this.kind) {
            case 0:
                return y0_2.b(this.target, (Throwable) error);
            default:
                return y0_2.a(this.target, (Throwable) error);
        }
    }
}
