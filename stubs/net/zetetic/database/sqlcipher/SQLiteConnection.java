// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android). The registry serves it, but its native
// library is built for Android devices only and cannot load in the JVM the app runs in here, so these
// classes hand on to the platform SQLite: the databases are NOT encrypted (the key is accepted and unused).
// A connection as the hooks see it: statements run on the open database.
package net.zetetic.database.sqlcipher;

import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class SQLiteConnection {
    private final SupportSQLiteDatabase mDb;

    SQLiteConnection(SupportSQLiteDatabase db) {
        mDb = db;
    }

    public void execute(String sql, Object[] bindArgs, CancellationSignal cancellationSignal) {
        // SQLite ignores pragmas it does not know, such as SQLCipher's cipher_* settings.
        if (sql.trim().toUpperCase(java.util.Locale.ROOT).startsWith("PRAGMA")) mDb.query(sql).close();
        else if (bindArgs == null) mDb.execSQL(sql);
        else mDb.execSQL(sql, bindArgs);
    }
}
