/*
 * Supplies an initialization-finished listener whose callback does nothing, so completion goes
 * unobserved.
 */
package lambda;

import com.ironsource.mediationsdk.sdk.InitializationListener;

public final class InitListener implements InitializationListener {
    @Override // com.ironsource.mediationsdk.sdk.InitializationListener
    public final void onInitializationFinished() {
    }
}
