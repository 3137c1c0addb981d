package androidx.recyclerview.selection;

import android.view.MotionEvent;

import androidx.core.util.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a tool/source key to a handler and falls back to a required default. Because of that
 * fallback, get never returns null.
 */
final class ToolSourceHandlerRegistry<T> {

    private final T mDefault;
    private final Map<ToolSourceKey, T> mHandlers = new HashMap<>();

    public ToolSourceHandlerRegistry(T defaultHandler) {
        // A null default is rejected here. This is what guarantees get always has something to
        // return.
        Preconditions.checkArgument(defaultHandler != null);
        mDefault = defaultHandler;
    }

    /**
     * Retrieves the appropriate instance.
     *
     * <p>If no matching handler is found the default one is returned.
     *
     * @param e MotionEvent from which the source type is extracted.
     * @return The registered handler or the default one.
     */
    public T get(MotionEvent e) {
        T instance;
        ToolSourceKey key = ToolSourceKey.fromMotionEvent(e);

        // Do we have a handler for the specific MotionEvent?
        instance = mHandlers.get(key);
        // Lookup order is the exact tool-and-source key, then the tool type with the default
        // source, then mDefault.
        if (instance == null) {
            // How about for the same tool type but default source? If no, we give up.
            instance = mHandlers.get(new ToolSourceKey(key.getToolType()));
        }

        return instance != null ? instance : mDefault;
    }

    /**
     * Sets the handler for the specified ToolSource/ToolType.
     *
     * @param key The ToolSource/ToolType for which the associated behavior should be modified.
     * @param instance The handler to be used for the specified ToolSource/Type. May be <code>null
     *     </code> , in which case the entry for the specified ToolSource/ToolType will be
     *     cleared.
     */
    public void set(ToolSourceKey key, T instance) {
        // A null instance clears an existing entry. get treats any null mapping the same as a
        // missing one and falls back.
        if (instance == null && mHandlers.containsKey(key)) {
            mHandlers.remove(key);
        } else {
            mHandlers.put(key, instance);
        }
    }
}
