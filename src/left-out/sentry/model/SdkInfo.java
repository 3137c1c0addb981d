/*
 * Gson-mapped description of the reporting SDK, with name and version preset and integrations and
 * packages left null; the constructor does nothing with its builder argument.
 */
package sentry.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.sentry.SentryReportBuilder;

public class SdkInfo {
    @SerializedName("name")
    private String name = "sentry.java";
    @SerializedName("version")
    private String version = "1.7.14";
    @SerializedName("integrations")
    private List<String> integrations = null;
    @SerializedName("packages")
    private List<?> packages = null;

    public SdkInfo(SentryReportBuilder sentryReportBuilder) {
    }
}
