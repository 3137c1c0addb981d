// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android). The registry serves it, but its native
// library is built for Android devices only and cannot load in the JVM the app runs in here, so these
// classes hand on to the platform SQLite: the databases are NOT encrypted (the key is accepted and unused).
// Called around keying a connection.
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);
}
