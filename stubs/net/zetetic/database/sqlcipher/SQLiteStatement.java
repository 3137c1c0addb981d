// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android). The registry serves it, but its native
// library is built for Android devices only and cannot load in the JVM the app runs in here, so these
// classes hand on to the platform SQLite: the databases are NOT encrypted (the key is accepted and unused).
package net.zetetic.database.sqlcipher;

public class SQLiteStatement implements AutoCloseable {
    private final android.database.sqlite.SQLiteStatement mStatement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        mStatement = statement;
    }

    public void bindString(int index, String value) {
        mStatement.bindString(index, value);
    }

    public void execute() {
        mStatement.execute();
    }

    @Override
    public void close() {
        mStatement.close();
    }
}
