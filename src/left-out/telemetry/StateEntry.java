/*
 * Pairs a type string with a StateValue under the JSON keys type and value.
 */
package telemetry;

import com.google.gson.annotations.SerializedName;

public class StateEntry {
	
	@SerializedName("type")
	private String type = null;
	
	@SerializedName("value")
	private StateValue value;
	  
}
