// Stand-in for the Vungle SDK (com.vungle.warren), which the registry does not serve: the play listener
// type (the ad units pass none).
package com.vungle.warren;

public interface PlayAdCallback {
}
