/*
 * Nests a single StateEntry under the JSON key state, null by default.
 */
package telemetry;

import com.google.gson.annotations.SerializedName;

public class StateInfo {

	@SerializedName("state")
	private StateEntry state=null;
	
}
