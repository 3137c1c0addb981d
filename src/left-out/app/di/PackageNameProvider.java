/*
 * Supplies either a fixed object or a package name. Mode 0 returns the stored object as is. Any
 * other mode treats that object as a Provider of a Context and returns that Context's package
 * name.
 */
package app.di;

import android.content.Context;

import app.inject.Lazy;

import javax.inject.Provider;

public final class PackageNameProvider implements TypedProvider, Lazy {
    public final int mode;
    public final Object context;

    public PackageNameProvider(Object context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return this.context;
            default:
                Context context = (Context) ((Provider) this.context).get();
                String packageName = context.getPackageName();
                // A null package name raises an exception instead of being returned.
                if (packageName == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                return packageName;
        }
    }
}
