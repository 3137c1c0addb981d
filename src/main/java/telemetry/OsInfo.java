/*
 * Holds the OS section of a report for Gson, copied from an OsDetails field by field.
 */
package telemetry;

import com.google.gson.annotations.SerializedName;

public class OsInfo {
	
	@SerializedName("name")
	private String name;
	
	@SerializedName("version")
	private String version;
	
	@SerializedName("build")
	private String build;
	
	@SerializedName("kernel_version")
	private String kernelVersion;
	
	@SerializedName("rooted")
	private boolean rooted;
	
	@SerializedName("raw_description")
	private String rawDescription;
	
	/**
	 * A null argument throws NullPointerException. rawDescription has no source in OsDetails, so
	 * it is always null and default Gson output omits it.
	 */
	public OsInfo(OsDetails osInfo) {
	
		this.name = osInfo.name;
		this.version = osInfo.version;
		this.build = osInfo.build;
		this.kernelVersion = osInfo.kernelVersion;
		this.rooted = osInfo.rooted;
		this.rawDescription = null;
		
		
	}
	
}
