/*
 * Holds a database, a query and a program, and when run, null-checks all three, then calls a() on
 * the query and e.a() on the database. Both kind values take the same steps in the same order.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

import intrinsics.Intrinsics;

public final class c_2 implements Runnable {
    public final int c;
    public final QueryInterceptorDatabase d;
    public final SupportSQLiteQuery e;
    public final QueryInterceptorProgram f;

    /**
     * Kind is stored in c; 0 and every other value behave alike.
     */
    public c_2(QueryInterceptorDatabase queryInterceptorDatabase, SupportSQLiteQuery supportSQLiteQuery, QueryInterceptorProgram queryInterceptorProgram, int kind) {
        this.c = kind;
        this.d = queryInterceptorDatabase;
        this.e = supportSQLiteQuery;
        this.f = queryInterceptorProgram;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                QueryInterceptorDatabase queryInterceptorDatabase = this.d;
                Intrinsics.checkNotNullParameter(queryInterceptorDatabase, "this$0");
                SupportSQLiteQuery supportSQLiteQuery = this.e;
                // Each check reports the captured name ($query, $queryInterceptorProgram), and all
                // three run before any call, so a null leaves both the query and the database
                // untouched.
                Intrinsics.checkNotNullParameter(supportSQLiteQuery, "$query");
                QueryInterceptorProgram queryInterceptorProgram = this.f;
                Intrinsics.checkNotNullParameter(queryInterceptorProgram, "$queryInterceptorProgram");
                // The query's a() runs first; if it throws, the database's e.a() is skipped.
                supportSQLiteQuery.a();
                queryInterceptorDatabase.e.a();
                return;
            default:
                QueryInterceptorDatabase queryInterceptorDatabase2 = this.d;
                Intrinsics.checkNotNullParameter(queryInterceptorDatabase2, "this$0");
                SupportSQLiteQuery supportSQLiteQuery2 = this.e;
                Intrinsics.checkNotNullParameter(supportSQLiteQuery2, "$query");
                QueryInterceptorProgram queryInterceptorProgram2 = this.f;
                Intrinsics.checkNotNullParameter(queryInterceptorProgram2, "$queryInterceptorProgram");
                supportSQLiteQuery2.a();
                queryInterceptorDatabase2.e.a();
                return;
        }
    }
}
