/*
 * Consent states: approved, declined, or not yet known.
 */
package app.consent2;

public enum GdprStatus {
    GDPR_APPROVED,
    GDPR_DECLINE,
    GDPR_UNKNOWN,
}
