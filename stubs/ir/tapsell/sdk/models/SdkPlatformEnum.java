// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which the registry does not serve: the platform that
// makes a request.
package ir.tapsell.sdk.models;

public enum SdkPlatformEnum {
    TAPSELL_PLUS
}
