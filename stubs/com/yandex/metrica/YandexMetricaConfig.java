// Stand-in for AppMetrica / Yandex Metrica (com.yandex.android:mobmetricalib): the registry serves only 3.16.2,
// whose config builder lacks withAppOpenTrackingEnabled and withRevenueAutoTrackingEnabled.
package com.yandex.metrica;

public class YandexMetricaConfig {
    public final String apiKey;

    private YandexMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String mApiKey;

        Builder(String apiKey) {
            mApiKey = apiKey;
        }

        /**
         * These setters ignore their value and build keeps only the key; the real AppMetrica
         * builder carries each setting into the config.
         */
        public Builder handleFirstActivationAsUpdate(boolean value) {
            return this;
        }

        public Builder withAppOpenTrackingEnabled(boolean value) {
            return this;
        }

        public Builder withCrashReporting(boolean value) {
            return this;
        }

        public Builder withNativeCrashReporting(boolean value) {
            return this;
        }

        public Builder withSessionsAutoTrackingEnabled(boolean value) {
            return this;
        }

        public Builder withRevenueAutoTrackingEnabled(boolean value) {
            return this;
        }

        public Builder withStatisticsSending(boolean value) {
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(mApiKey);
        }
    }
}
