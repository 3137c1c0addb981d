// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android). The registry serves it, but its native
// library is built for Android devices only and cannot load in the JVM the app runs in here, so these
// classes hand on to the platform SQLite: the databases are NOT encrypted (the key is accepted and unused).
// Opening with or without a key opens the plain file. sqlcipher_export('main', 'schema') is done here by
// copying every table (with its rows), index, view and trigger of the attached schema that main lacks, and an
// ATTACH's KEY clause is dropped.
package net.zetetic.database.sqlcipher;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase implements AutoCloseable {
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;

    private static final Pattern KEY_CLAUSE = Pattern.compile("\\s+KEY\\s+'[^']*'\\s*$", Pattern.CASE_INSENSITIVE);
    private static final Pattern EXPORT = Pattern.compile(
            "SELECT\\s+sqlcipher_export\\(\\s*'(\\w+)'\\s*,\\s*'(\\w+)'\\s*\\)", Pattern.CASE_INSENSITIVE);

    private final android.database.sqlite.SQLiteDatabase mDb;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        mDb = db;
    }

    public static SQLiteDatabase openDatabase(String path, android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags));
    }

    public static SQLiteDatabase openDatabase(String path, byte[] password, android.database.sqlite.SQLiteDatabase.CursorFactory factory,
                                              int flags, SQLiteDatabaseHook hook) {
        return openDatabase(path, factory, flags);
    }

    public int getVersion() {
        return mDb.getVersion();
    }

    public void setVersion(int version) {
        mDb.setVersion(version);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(mDb.compileStatement(KEY_CLAUSE.matcher(sql).replaceAll("")));
    }

    public void rawExecSQL(String sql) {
        Matcher export = EXPORT.matcher(sql.trim());
        if (export.matches()) {
            export(export.group(1), export.group(2));
            return;
        }
        try (Cursor c = mDb.rawQuery(sql, null)) {
            c.moveToFirst();
        }
    }

    private void export(String to, String from) {
        List<String[]> objects = new ArrayList<>();
        try (Cursor c = mDb.rawQuery("SELECT type, name, sql FROM " + from + ".sqlite_master WHERE sql IS NOT NULL"
                + " AND name NOT LIKE 'sqlite_%' ORDER BY CASE type WHEN 'table' THEN 0 ELSE 1 END", null)) {
            while (c.moveToNext()) objects.add(new String[]{c.getString(0), c.getString(1), c.getString(2)});
        }
        mDb.beginTransaction();
        try {
            for (String[] o : objects) {
                // Objects the target has already (such as android_metadata) are kept as they are.
                try (Cursor c = mDb.rawQuery("SELECT 1 FROM " + to + ".sqlite_master WHERE name = ?", new String[]{o[1]})) {
                    if (c.moveToFirst()) continue;
                }
                // CREATE statements name their object without a schema, so they create it in main.
                mDb.execSQL(o[2]);
                if ("table".equals(o[0]))
                    mDb.execSQL("INSERT INTO " + to + ".\"" + o[1] + "\" SELECT * FROM " + from + ".\"" + o[1] + "\"");
            }
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    @Override
    public void close() {
        mDb.close();
    }
}
