/*
 * Declares a runtime section with name, version and raw description keys; SystemReport's
 * constructor sets this section to null.
 */
package telemetry;

import com.google.gson.annotations.SerializedName;

public class RuntimeInfo {

    @SerializedName("name")
    private String name;

    @SerializedName("version")
    private String version;

    @SerializedName("raw_description")
    private String rawDescription;

}
