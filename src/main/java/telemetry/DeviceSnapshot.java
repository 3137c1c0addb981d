/*
 * Holds mutable public device fields that a caller fills before passing the object to DeviceInfo's
 * constructor. Values are copied there once, so later changes to the snapshot do not reach an
 * existing DeviceInfo.
 */
package telemetry;

public final class DeviceSnapshot {
    public String name,modelId,model,manufacturer;
    public String orientation;
    public String brand;
    public String timezone;
    public float batteryLevel;
    public float screenDensity;
    public int screenDpi;
    public boolean online;
    public boolean charging;
    public boolean simulator;

}
