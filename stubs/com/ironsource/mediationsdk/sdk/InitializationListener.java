// Stand-in for the ironSource SDK (com.ironsource.mediationsdk), which the registry does not serve.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationFinished();
}
