/*
 * Wraps one of two static GaugeManager calls as a Runnable so it can run later on whichever thread
 * executes it. Kind 0 runs GaugeManager.d, and any other kind runs GaugeManager.a. Both receive
 * the manager, the string and the ProtoExtensionRegistry value captured at construction.
 */
package app.perf.gauge;

import com.google.firebase.perf.session.gauges.GaugeManager;

import metrics.ProtoExtensionRegistry;

public final class GaugeSessionTask implements Runnable {
    public final int kind;
    public final String appState;
    public final GaugeManager gaugeManager;
    public final ProtoExtensionRegistry sessionId;

    public GaugeSessionTask(GaugeManager gaugeManager, String str, ProtoExtensionRegistry protoExtensionRegistry, int kind) {
        this.kind = kind;
        this.gaugeManager = gaugeManager;
        this.appState = str;
        this.sessionId = protoExtensionRegistry;
    }

    @Override // java.lang.Runnable
	public final void run() {
        // Only 0 is matched explicitly; 1 or any other value takes the default branch.
        switch (this.kind) {
            case 0:
                GaugeManager.d(this.gaugeManager, this.appState, this.sessionId);
                return;
            default:
                GaugeManager.a(this.gaugeManager, this.appState, this.sessionId);
                return;
        }
    }
}
