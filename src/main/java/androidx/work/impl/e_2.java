package androidx.work.impl;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Open-helper factory that builds a new configuration from its own context, copying only name and
 * callback from the one passed in.
 */
public final class e_2 implements SupportSQLiteOpenHelper.Factory {
    public final Context context;

    public e_2(Context context) {
        this.context = context;
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        Context context = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.Companion.builder(context);
        builder.name(configuration.name);
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        builder.callback(callback);
        // Other settings of the passed configuration are not copied; the no-backup directory and
        // data loss on recovery are turned on for every helper this creates.
        builder.noBackupDirectory(true);
        builder.allowDataLossOnRecovery(true);
        return new FrameworkSQLiteOpenHelperFactory().create(builder.build());
    }
}
