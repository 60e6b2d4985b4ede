package androidx.work.impl;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Open-helper factory that builds a new configuration from its own context, copying only b and c
 * from the one passed in.
 */
public final class e_2 implements SupportSQLiteOpenHelper.Factory {
    public final Context context;

    public e_2(Context context) {
        this.context = context;
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        Context context = this.context;
        qg.e_2.v(context, "$context");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.Companion.builder(context);
        builder.b = configuration.b;
        SupportSQLiteOpenHelper.Callback callback = configuration.c;
        qg.e_2.v(callback, "callback");
        builder.c = callback;
        // Other settings of the passed configuration are not copied, and d and e are set to true
        // on every helper this creates.
        builder.d = true;
        builder.e = true;
        return new FrameworkSQLiteOpenHelperFactory().create(builder.build());
    }
}
