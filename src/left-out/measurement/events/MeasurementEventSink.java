/*
 * Re-exports i2_2 under this name, with keep and SDK-API markers.
 */
package measurement.events;

import markers.KeepAnnotation;
import sdk.SdkApi;

import com.google.android.gms.measurement.internal.i2_2;

@KeepAnnotation
@SdkApi
public interface MeasurementEventSink extends i2_2 {}
