/*
 * Re-exports j2_2 under this name, with keep and SDK-API markers.
 */
package measurement.events;

import markers.KeepAnnotation;
import sdk.SdkApi;

import com.google.android.gms.measurement.internal.j2_2;

@KeepAnnotation
@SdkApi
public interface MeasurementEventListener extends j2_2 {}
