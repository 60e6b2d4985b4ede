/*
 * Runs e.a() on a QueryInterceptorDatabase when executed, after a null check that names this$0.
 * The four branches are identical, so a kind of 0, 1, 2 or any other value gives the same call.
 */
package androidx.room;

import intrinsics.Intrinsics;

public final class b_2 implements Runnable {
    /**
     * Kind code stored by the constructor; it changes nothing, because every branch has the same
     * body.
     */
    public final int c;
    public final QueryInterceptorDatabase d;

    public b_2(QueryInterceptorDatabase queryInterceptorDatabase, int kind) {
        this.c = kind;
        this.d = queryInterceptorDatabase;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                QueryInterceptorDatabase queryInterceptorDatabase = this.d;
                // A null database fails here with a message naming this$0, before e is read.
                Intrinsics.checkNotNullParameter(queryInterceptorDatabase, "this$0");
                queryInterceptorDatabase.e.a();
                return;
            case 1:
                QueryInterceptorDatabase queryInterceptorDatabase2 = this.d;
                Intrinsics.checkNotNullParameter(queryInterceptorDatabase2, "this$0");
                queryInterceptorDatabase2.e.a();
                return;
            case 2:
                QueryInterceptorDatabase queryInterceptorDatabase3 = this.d;
                Intrinsics.checkNotNullParameter(queryInterceptorDatabase3, "this$0");
                queryInterceptorDatabase3.e.a();
                return;
            default:
                QueryInterceptorDatabase queryInterceptorDatabase4 = this.d;
                Intrinsics.checkNotNullParameter(queryInterceptorDatabase4, "this$0");
                queryInterceptorDatabase4.e.a();
                return;
        }
    }
}
