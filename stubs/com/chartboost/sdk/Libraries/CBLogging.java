// Stand-in for the Chartboost SDK (com.chartboost.sdk), which the registry does not serve.
package com.chartboost.sdk.Libraries;

public final class CBLogging {
    private CBLogging() {
    }

    public enum Level {
        NONE, INTEGRATION, ALL
    }
}
