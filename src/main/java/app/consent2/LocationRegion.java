/*
 * User location relative to the EU, including unknown.
 */
package app.consent2;

public enum LocationRegion {
    OUTSIDE_EU,
    INSIDE_EU,
    UNKNOWN_LOCATION,
}
