/*
 * Runs e.a() on a QueryInterceptorStatement when executed, after a null check. Kinds 0 to 3 and
 * any other value take identical steps, so the result never depends on the kind.
 */
package androidx.room;

import intrinsics.Intrinsics;

public final class f implements Runnable {
    /**
     * Kind code, accepted as any int; all five branches have the same body.
     */
    public final int c;
    /**
     * Statement whose e is called; it must be non-null when run() executes.
     */
    public final QueryInterceptorStatement d;

    public f(QueryInterceptorStatement queryInterceptorStatement, int kind) {
        this.c = kind;
        this.d = queryInterceptorStatement;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                QueryInterceptorStatement queryInterceptorStatement = this.d;
                // A null statement fails here with a message naming this$0, before e is read.
                Intrinsics.checkNotNullParameter(queryInterceptorStatement, "this$0");
                queryInterceptorStatement.e.a();
                return;
            case 1:
                QueryInterceptorStatement queryInterceptorStatement2 = this.d;
                Intrinsics.checkNotNullParameter(queryInterceptorStatement2, "this$0");
                queryInterceptorStatement2.e.a();
                return;
            case 2:
                QueryInterceptorStatement queryInterceptorStatement3 = this.d;
                Intrinsics.checkNotNullParameter(queryInterceptorStatement3, "this$0");
                queryInterceptorStatement3.e.a();
                return;
            case 3:
                QueryInterceptorStatement queryInterceptorStatement4 = this.d;
                Intrinsics.checkNotNullParameter(queryInterceptorStatement4, "this$0");
                queryInterceptorStatement4.e.a();
                return;
            default:
                QueryInterceptorStatement queryInterceptorStatement5 = this.d;
                Intrinsics.checkNotNullParameter(queryInterceptorStatement5, "this$0");
                queryInterceptorStatement5.e.a();
                return;
        }
    }
}
