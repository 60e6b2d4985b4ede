/*
 * Wraps a database and one SQL string so the pair can run later as a Runnable.
 * Collections.emptyList() supplies the argument list; it is immutable, so an attempt by the
 * receiver to add to it throws UnsupportedOperationException.
 */
package androidx.room;

import intrinsics.Intrinsics;

import java.util.Collections;

/**
 * Both kinds check the database and the string, then hand the string to e.a() with no arguments.
 */
public final class d implements Runnable {
    /**
     * 0 treats the string as $query and any other value as $sql; only the name in the null-check
     * message differs.
     */
    public final int c;
    public final QueryInterceptorDatabase d;
    public final String e;

    public d(QueryInterceptorDatabase queryInterceptorDatabase, String str, int kind) {
        this.c = kind;
        this.d = queryInterceptorDatabase;
        this.e = str;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                QueryInterceptorDatabase queryInterceptorDatabase = this.d;
                Intrinsics.checkNotNullParameter(queryInterceptorDatabase, "this$0");
                String query = this.e;
                Intrinsics.checkNotNullParameter(query, "$query");
                queryInterceptorDatabase.e.a(query, Collections.emptyList());
                return;
            default:
                QueryInterceptorDatabase queryInterceptorDatabase2 = this.d;
                Intrinsics.checkNotNullParameter(queryInterceptorDatabase2, "this$0");
                String sql = this.e;
                // Same check as the other branch, under a different captured name.
                Intrinsics.checkNotNullParameter(sql, "$sql");
                queryInterceptorDatabase2.e.a(sql, Collections.emptyList());
                return;
        }
    }
}
