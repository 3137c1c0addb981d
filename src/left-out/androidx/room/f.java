/*
 * Defers one query-interceptor step as a Runnable. It stores a database, a query and a program,
 * and run() passes all three to QueryInterceptorDatabase.r when the type code is 0, or to
 * QueryInterceptorDatabase.s for any other code.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Runs a query-interceptor callback; {@code a} selects which callback is invoked.
 */
public final class f implements Runnable {

    public final int a;
    public final QueryInterceptorDatabase b;
    public final SupportSQLiteQuery c;
    public final QueryInterceptorProgram d;

    public f(QueryInterceptorDatabase database, SupportSQLiteQuery query, QueryInterceptorProgram program, int type) {
        this.a = type;
        this.b = database;
        this.c = query;
        this.d = program;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0: {
                SupportSQLiteQuery query = this.c;
                QueryInterceptorProgram program = this.d;
                QueryInterceptorDatabase.r(b, query, program);
                break;
            }
            // Any non-zero type code reaches this branch, so an unexpected code behaves like the
            // second callback.
            default: {
                SupportSQLiteQuery query = this.c;
                QueryInterceptorProgram program = this.d;
                QueryInterceptorDatabase.s(b, query, program);
                break;
            }
        }
    }
}
