package app.loader;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaders {
    /**
     * Creates a class loader that searches the given dex path before its parent.
     *
     * @param before parent class loader
     * @param path where dex are stored
     */
    public static DelegateLastClassLoader createClassLoader(ClassLoader before, String path) {
        // Delegate-last order means classes in path are found before the parent's copies.
        return new DelegateLastClassLoader(path, before);
    }

    /**
     * Calling this only forces class loading and has no other effect.
     */
    public static void warmUp() {
        // Intentionally empty.
    }
}
