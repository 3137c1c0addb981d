/*
 * Holds the app section of a telemetry report for Gson, filled from an AdRequestCallback2's name,
 * identifier and version. The remaining fields stay null, which default Gson settings omit from
 * the JSON.
 */
package telemetry;

import com.google.gson.annotations.SerializedName;

import adrequest.AdRequestCallback2;

public class AppInfo {

	
	@SerializedName("app_name")
	private String name = null;
	
	@SerializedName("app_identifier")
	private String identifier = null;

	@SerializedName("app_version")
	private String version = null;

	@SerializedName("app_build")
	private String build = null;

	@SerializedName("app_start_time")
	private String startTime = null;
	
	@SerializedName("device_app_hash")
	private String deviceAppHash = null;
	
	@SerializedName("build_type")
	private String buildType = null;

    public AppInfo(AdRequestCallback2 adRequestCallback2) {
    	
    	// Each cast throws ClassCastException if the callback field holds a non-String object; a
    	// null field simply stays null.
    	this.name = (String) adRequestCallback2.name;
    	this.identifier = (String) adRequestCallback2.identifier;
    	this.version = (String) adRequestCallback2.version;
    	
    	this.build = null;
    	
    }
}
