/*
 * Holds the device section of a telemetry report for Gson, copied once from a DeviceSnapshot at
 * construction. Identity, display, battery, connectivity, simulator and timezone values come from
 * the snapshot. Family, arch, screen resolution and boot time are nulled, every memory and storage
 * figure starts at 0, and lowMemory starts false. Only memory size, free memory and the low-memory
 * flag have setters for later updates. Usable memory and the storage sizes therefore always
 * serialise as 0.
 */
package telemetry;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @SerializedName("name")
    private String name;

    @SerializedName("family")
    private String family;

    @SerializedName("model")
    private String model;

    @SerializedName("model_id")
    private String modelId;

    @SerializedName("arch")
    private String arch;

    @SerializedName("battery_level")
    private float batteryLevel;

    @SerializedName("orientation")
    private String orientation;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("brand")
    private String brand;

    @SerializedName("screen_resolution")
    private String screenResolution;

    @SerializedName("screen_density")
    private float screenDensity;

    @SerializedName("screen_dpi")
    private int screenDpi;

    @SerializedName("online")
    private boolean online;

    @SerializedName("charging")
    private boolean charging;

    @SerializedName("low_memory")
    private boolean lowMemory;

    @SerializedName("simulator")
    private boolean simulator;

    @SerializedName("memory_size")
    private long memorySize;

    @SerializedName("free_memory")
    private long freeMemory;

    @SerializedName("usable_memory")
    private long usableMemory;

    @SerializedName("storage_size")
    private long storageSize;

    @SerializedName("free_storage")
    private long freeStorage;

    @SerializedName("external_storage_size")
    private long externalStorageSize;

    @SerializedName("external_free_storage")
    private long externalFreeStorage;

    @SerializedName("boot_time")
    private String bootTime;

    @SerializedName("timezone")
    private String timezone;



    /**
     * The snapshot must be non-null, because the first field read throws NullPointerException
     * otherwise.
     */
    public DeviceInfo(DeviceSnapshot current) {

        this.name = current.name;
        // These fields have no counterpart in DeviceSnapshot and are set to null; default Gson
        // output drops null keys but still writes zeroed numbers and false booleans.
        this.family = null;
        this.model = current.model;
        this.modelId = current.modelId;
        this.arch = null;
        this.batteryLevel = current.batteryLevel;
        this.orientation = current.orientation;
        this.manufacturer = current.manufacturer;
        this.brand = current.brand;
        this.screenResolution = null;
        this.screenDensity = current.screenDensity;
        this.screenDpi = current.screenDpi;
        this.online = current.online;
        this.charging = current.charging;
        // The snapshot has no low-memory field, so this starts false and only setLowMemory can
        // change it.
        lowMemory = false;
        this.simulator = current.simulator;
        // Memory values start at 0 through their setters, and callers are expected to overwrite
        // them afterwards; usable memory and storage have no setter and keep 0.
        this.setMemorySize(0L);
        this.setFreeMemory(0L);
        this.usableMemory = 0L;
        this.storageSize = 0L;
        this.freeStorage = 0L;
        this.externalStorageSize = 0L;
        this.externalFreeStorage = 0L;
        this.bootTime = null;
        this.timezone = current.timezone;

    }




    /**
     * These setters store any value as given, including negatives, with no validation.
     */
    public final void setFreeMemory(long freeMemory) {
        this.freeMemory = freeMemory;
    }


    public final void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }


    public final void setLowMemory(boolean lowMemory) {
        this.lowMemory = lowMemory;
    }
}
