// Stand-in for the ironSource SDK (com.ironsource.mediationsdk), which the registry does not serve.
package com.ironsource.mediationsdk.logger;

public interface LogListener {
    void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel);
}
