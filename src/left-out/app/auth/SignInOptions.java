/*
 * Immutable sign-in options read from a builder's untyped slots, with value-based equals and
 * hashCode over the enabled flag and label, and a shared default whose flag is false.
 */
package app.auth;

import util.ValueComparator;

import ir.tapsell.plus.j_2;

import java.util.Arrays;

import api.Auth.AuthApiOptions;

/**
 * Options of the sign-in API, compared by value.
 */
public final class SignInOptions implements AuthApiOptions {
    public static final SignInOptions DEFAULT;
    static {
        final j_2 builderField = new j_2();
        builderField.a = Boolean.FALSE;
        DEFAULT = new SignInOptions(builderField);
    }

    public final boolean enabled;
    public final String label;

    public SignInOptions(j_2 builder) {
        // Unboxing throws a NullPointerException if builder.a was never set, so callers must fill
        // it; DEFAULT sets it explicitly.
        enabled = (Boolean) builder.a;
        label = (String) builder.b;
    }

    @Override
    public final boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SignInOptions)) {
            return false;
        }
        final SignInOptions that = (SignInOptions) object;
        return ValueComparator.areEqual(null, null) && enabled == that.enabled && ValueComparator.areEqual(label, that.label);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal options give equal hashes.
        return Arrays.hashCode(new Object[]{null, enabled, label});
    }
}
