// Stand-in for the Tapsell Plus SDK (ir.tapsell.plus), which the registry does not serve.
// The state of an ad request.
package ir.tapsell.plus.model;

public enum RequestStateEnum {
    UNKNOWN
}
