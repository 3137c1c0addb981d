/*
 * A single-method source of parameters, returned as a raw, untyped HashMap.
 */
package app.params;

import java.util.HashMap;

public interface ParamsSource {
    HashMap getParams();
}
