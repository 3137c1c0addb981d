/*
 * Tells listeners which server call a response belongs to.
 */
package com.ixvaria.sdk;

public enum RequestType {
    REGISTER,
    AD_UNIT,
    AD_IMPRESSION,
    AD_CLICK
}
