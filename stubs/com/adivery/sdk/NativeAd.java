// Stand-in for the Adivery SDK (com.adivery.sdk), which the registry does not serve.
// A loaded native ad (the networks' native ads extend it). It can be written into a Parcel (the app keeps
// cached ads in saved state); what it calls back is not kept there.
package com.adivery.sdk;

public abstract class NativeAd implements java.io.Serializable {
}
