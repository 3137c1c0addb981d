/*
 * Holds public OS fields that OsInfo's constructor copies one by one.
 */
package telemetry;

public final class OsDetails {
    public String name,version,build,kernelVersion;
    public boolean rooted;

}
