/*
 * Three lazy-initialization modes, with an entry list built once from values() and returned by
 * getEntries.
 */
package kotlin.support;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;
    
    private static final enums.EntryList $ENTRIES = helpers.GoogleApiOptions.enumEntries(values());

    @nullness.NotNull
    public static enums.EntryList<LazyThreadSafetyMode> getEntries() {
        return $ENTRIES;
    }
}
