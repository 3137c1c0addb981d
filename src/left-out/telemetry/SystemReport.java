/*
 * Gathers the device, OS, app and SDK sections of a report from the fields of a w_2 instance. The
 * runtime, gpu and state sections are set to null, so default Gson output leaves those keys out.
 */
package telemetry;

import com.google.firebase.messaging.w_2;
import com.google.gson.annotations.SerializedName;

/**
 * Message type that is used to transmit a system report payload from the SDK client.
 *
 */
public class SystemReport {

    @SerializedName("device")
    private DeviceInfo device;

    @SerializedName("os")
    private OsInfo os;

    @SerializedName("runtime")
    private RuntimeInfo runtime;

    @SerializedName("app")
    private AppInfo app;

    @SerializedName("gpu")
    private GpuInfo gpu;

    @SerializedName("state")
    private StateInfo state;

	@SerializedName("tapsell_plus_sdk")
	private SdkInfo tapsellSdk;

	public SystemReport(w_2 telemetryDataInstance) {
    	// Each cast throws ClassCastException if the matching w_2 field holds another type, and a
    	// null argument fails on this first read.
    	this.device = (DeviceInfo) telemetryDataInstance.b;
		this.os = (OsInfo) telemetryDataInstance.c;
		this.runtime = null;
		this.app = (AppInfo) telemetryDataInstance.d_2;
		this.gpu = null;
		this.state = null;
		this.tapsellSdk = (SdkInfo) telemetryDataInstance.e;
    }

}
