/*
 * Receives every log callback with its tag, message and level, and discards all of them without
 * producing any output.
 */
package lambda;

import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;

public final class IronSourceLogListener implements LogListener {
    @Override // com.ironsource.mediationsdk.logger.LogListener
    public final void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel) {
    }
}
