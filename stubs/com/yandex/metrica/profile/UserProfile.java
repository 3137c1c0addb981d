// Stand-in for AppMetrica / Yandex Metrica (com.yandex.android:mobmetricalib): the registry serves only 3.16.2,
// whose config builder lacks withAppOpenTrackingEnabled and withRevenueAutoTrackingEnabled.
// A set of attribute changes, reported with YandexMetrica.reportUserProfile.
package com.yandex.metrica.profile;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UserProfile {
    private final Map<String, Object> mAttributes;

    private UserProfile(Map<String, Object> attributes) {
        mAttributes = attributes;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return mAttributes.toString();
    }

    public static final class Builder {
        private final Map<String, Object> mAttributes = new LinkedHashMap<>();

        public Builder apply(UserProfileUpdate update) {
            mAttributes.put(update.key, update.value);
            return this;
        }

        public UserProfile build() {
            return new UserProfile(new LinkedHashMap<>(mAttributes));
        }
    }
}
