// Stand-in for AppMetrica / Yandex Metrica (com.yandex.android:mobmetricalib): the registry serves only 3.16.2,
// whose config builder lacks withAppOpenTrackingEnabled and withRevenueAutoTrackingEnabled.
// One attribute change of a user profile.
package com.yandex.metrica.profile;

public final class UserProfileUpdate {
    final String key;
    final Object value;

    UserProfileUpdate(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
