// Stand-in for AppMetrica / Yandex Metrica (com.yandex.android:mobmetricalib): the registry serves only 3.16.2,
// whose config builder lacks withAppOpenTrackingEnabled and withRevenueAutoTrackingEnabled.
// Profile attributes: the name and custom string and number attributes.
package com.yandex.metrica.profile;

public final class Attribute {
    private Attribute() {
    }

    public static StringAttribute name() {
        return new StringAttribute("name");
    }

    public static StringAttribute customString(String key) {
        return new StringAttribute(key);
    }

    public static NumberAttribute customNumber(String key) {
        return new NumberAttribute(key);
    }

    public static final class StringAttribute {
        private final String mKey;

        StringAttribute(String key) {
            mKey = key;
        }

        public UserProfileUpdate withValue(String value) {
            return new UserProfileUpdate(mKey, value);
        }
    }

    public static final class NumberAttribute {
        private final String mKey;

        NumberAttribute(String key) {
            mKey = key;
        }

        public UserProfileUpdate withValue(double value) {
            return new UserProfileUpdate(mKey, value);
        }
    }
}
