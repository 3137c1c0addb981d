/*
 * Lists three version kinds and hands out one EnumEntries list, built once from values() when the
 * class loads.
 */
package version;

import nullness.NotNull;

import common.GoogleApiOptions;

import enums.EnumEntries;

public enum ApiVersionKind {
    LANGUAGE_VERSION, COMPILER_VERSION, API_VERSION;

    private static final EnumEntries<ApiVersionKind> ENTRIES = GoogleApiOptions.entriesOf(values());

    @NotNull
    public static EnumEntries<ApiVersionKind> getEntries() {
        return ENTRIES;
    }
}
