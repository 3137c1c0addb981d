/*
 * Three severity levels, with a shared entry list built once from values() and returned by
 * getEntries.
 */
package kotlin.support;

public enum Severity {
    WARNING,
    ERROR,
    HIDDEN;
    
    private static final enums.EntryList $ENTRIES = helpers.GoogleApiOptions.enumEntries(values());

    @nullness.NotNull
    public static enums.EntryList<Severity> getEntries() {
        return $ENTRIES;
    }
}
