/*
 * Contract shared by the pre-IME edit views so one helper can configure either of them through
 * init, IME options and layer type. It adds a flag for devices where hardware acceleration is
 * treated as disabled.
 */
package com.drarotor.pasaj.view.text.edit;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;

public interface EditTextInitiator {
    /**
     * Computed once, when the interface is first initialized, from the device's SDK level and
     * manufacturer.
     */
    boolean IS_HARDWARE_ACCELERATION_DISABLED = isHardwareAccelerationDisabled();
    void init(Context context);
    int getImeOptions();
    void setImeOptions(int imeOptions);
    void setLayerType(int layerType, Paint paint);

    static boolean isHardwareAccelerationDisabled() {
        final int SDK = Build.VERSION.SDK_INT;
        final int API_O = Build.VERSION_CODES.O; // 26
        final int API_O_MR1 = API_O + 1; // 27
        // True only on API 26 or 27, and only when the manufacturer matches one of the four listed
        // names, ignoring case.
        return (SDK == API_O || SDK == API_O_MR1)
                && (
                "Samsung".equalsIgnoreCase(Build.MANUFACTURER) ||
                        "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) ||
                        "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ||
                        "LAVA".equalsIgnoreCase(Build.MANUFACTURER)
        );
    }
}
