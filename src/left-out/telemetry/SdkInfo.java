/*
 * Describes the SDK for Gson with version, build type and platform fixed in field initialisers.
 * The constructor ignores its b_2 argument, so every instance serialises identical values and
 * leaves sdk_plugin_version null.
 */
package telemetry;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.utils.b_2;

public class SdkInfo {
	@SerializedName("sdk_version_name")
	private String sdkVersionName = "2.1.7";

	@SerializedName("sdk_version_code")
	private int sdkVersionCode = 200100799;

	@SerializedName("sdk_plugin_version")
	private String sdkPluginVersion = null;

	@SerializedName("sdk_build_type")
	private String sdkBuildType = "release";

	@SerializedName("sdk_platform")
	private String sdkPlatform = "android";

	public SdkInfo(b_2 tapsellSdkUtils) {
	}
}
