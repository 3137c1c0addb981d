/*
 * Declares the GPU section of a report: name, ids, vendor, memory size, API type, version and
 * rendering flags, each under its JSON key. It has no constructor or setters, so values can only
 * be set reflectively, and SystemReport's constructor sets its gpu section to null.
 */
package telemetry;

import com.google.gson.annotations.SerializedName;

public class GpuInfo {

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private String gpuId;

    @SerializedName("vendor_id")
    private String vendorId;

    @SerializedName("vendor_name")
    private String vendorName;

    @SerializedName("memory_size")
    private int memorySize;

    @SerializedName("api_type")
    private String apiType;

    @SerializedName("version")
    private String version;

    @SerializedName("multi_threaded_rendering")
    private boolean multiThreadedRendering;

    @SerializedName("npot_support")
    private String npotSupport;

}
