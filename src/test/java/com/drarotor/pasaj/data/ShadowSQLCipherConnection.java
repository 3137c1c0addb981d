package com.drarotor.pasaj.data;

import android.database.CursorWindow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in, for tests under Robolectric, for the native half of SQLCipher (net.zetetic
 * sqlcipher-android): its libsqlcipher.so is built for Android only, so each native method of its
 * SQLiteConnection goes to the SQLite that Robolectric's native runtime brings. The Java half of
 * SQLCipher runs as it is. The key is accepted and not applied: the file a test writes is plain
 * SQLite. Tests that open the database use it with
 * {@code @Config(shadows = ShadowSQLCipherConnection.class, instrumentedPackages = "net.zetetic.database")}.
 */
@Implements(className = "net.zetetic.database.sqlcipher.SQLiteConnection", isInAndroidSdk = false)
public class ShadowSQLCipherConnection {

    // The framework's own SQLiteConnection natives, which Robolectric's native runtime serves.
    @SuppressWarnings("unchecked")
    private static <T> T call(String method, Object... args) {
        ClassParameter<?>[] params = new ClassParameter<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            Class<?> type = a instanceof Long ? long.class : a instanceof Integer ? int.class : a instanceof Boolean ? boolean.class
                    : a instanceof Double ? double.class : a instanceof byte[] ? byte[].class : String.class;
            params[i] = ClassParameter.from((Class<Object>) type, a);
        }
        return ReflectionHelpers.callStaticMethod(android.database.sqlite.SQLiteConnection.class, method, params);
    }

    @Implementation
    protected static long nativeOpen(String path, int openFlags, String label, boolean enableTrace, boolean enableProfile) {
        return call("nativeOpen", path, openFlags, label, enableTrace, enableProfile, 0, 0);
    }

    @Implementation
    protected static int nativeKey(long connectionPtr, byte[] key) { return 0; }

    @Implementation
    protected static int nativeReKey(long connectionPtr, byte[] key) { return 0; }

    @Implementation
    protected static boolean nativeHasCodec() { return true; }

    @Implementation
    protected static void nativeClose(long connectionPtr) { call("nativeClose", connectionPtr); }

    @Implementation
    protected static void nativeRegisterLocalizedCollators(long connectionPtr, String locale) {
        call("nativeRegisterLocalizedCollators", connectionPtr, locale);
    }

    @Implementation
    protected static long nativePrepareStatement(long connectionPtr, String sql) {
        return call("nativePrepareStatement", connectionPtr, sql);
    }

    @Implementation
    protected static void nativeFinalizeStatement(long connectionPtr, long statementPtr) {
        call("nativeFinalizeStatement", connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeGetParameterCount(long connectionPtr, long statementPtr) {
        return call("nativeGetParameterCount", connectionPtr, statementPtr);
    }

    @Implementation
    protected static boolean nativeIsReadOnly(long connectionPtr, long statementPtr) {
        return call("nativeIsReadOnly", connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeGetColumnCount(long connectionPtr, long statementPtr) {
        return call("nativeGetColumnCount", connectionPtr, statementPtr);
    }

    @Implementation
    protected static String nativeGetColumnName(long connectionPtr, long statementPtr, int index) {
        return call("nativeGetColumnName", connectionPtr, statementPtr, index);
    }

    @Implementation
    protected static void nativeBindNull(long connectionPtr, long statementPtr, int index) {
        call("nativeBindNull", connectionPtr, statementPtr, index);
    }

    @Implementation
    protected static void nativeBindLong(long connectionPtr, long statementPtr, int index, long value) {
        call("nativeBindLong", connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindDouble(long connectionPtr, long statementPtr, int index, double value) {
        call("nativeBindDouble", connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindString(long connectionPtr, long statementPtr, int index, String value) {
        call("nativeBindString", connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindBlob(long connectionPtr, long statementPtr, int index, byte[] value) {
        call("nativeBindBlob", connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeResetStatementAndClearBindings(long connectionPtr, long statementPtr) {
        call("nativeResetStatementAndClearBindings", connectionPtr, statementPtr);
    }

    @Implementation
    protected static void nativeExecute(long connectionPtr, long statementPtr) {
        call("nativeExecute", connectionPtr, statementPtr, false);
    }

    // A raw statement may return a row (PRAGMA, SELECT sqlcipher_export(...)), which the plain
    // execute refuses; the pragma form steps it and drops the row.
    @Implementation
    protected static void nativeExecuteRaw(long connectionPtr, long statementPtr) {
        call("nativeExecute", connectionPtr, statementPtr, true);
    }

    @Implementation
    protected static long nativeExecuteForLong(long connectionPtr, long statementPtr) {
        return call("nativeExecuteForLong", connectionPtr, statementPtr);
    }

    @Implementation
    protected static String nativeExecuteForString(long connectionPtr, long statementPtr) {
        return call("nativeExecuteForString", connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeExecuteForBlobFileDescriptor(long connectionPtr, long statementPtr) {
        return call("nativeExecuteForBlobFileDescriptor", connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeExecuteForChangedRowCount(long connectionPtr, long statementPtr) {
        return call("nativeExecuteForChangedRowCount", connectionPtr, statementPtr);
    }

    @Implementation
    protected static long nativeExecuteForLastInsertedRowId(long connectionPtr, long statementPtr) {
        return call("nativeExecuteForLastInsertedRowId", connectionPtr, statementPtr);
    }

    @Implementation
    protected static long nativeExecuteForCursorWindow(long connectionPtr, long statementPtr, CursorWindow window,
                                                       int startPos, int requiredPos, boolean countAllRows) {
        long windowPtr = ReflectionHelpers.getField(window, "mWindowPtr");
        return call("nativeExecuteForCursorWindow", connectionPtr, statementPtr, windowPtr, startPos, requiredPos, countAllRows);
    }

    @Implementation
    protected static int nativeGetDbLookaside(long connectionPtr) {
        return call("nativeGetDbLookaside", connectionPtr);
    }

    @Implementation
    protected static void nativeCancel(long connectionPtr) { call("nativeCancel", connectionPtr); }

    @Implementation
    protected static void nativeResetCancel(long connectionPtr, boolean cancelable) {
        call("nativeResetCancel", connectionPtr, cancelable);
    }
}
