/*
 * Builds the sync screen's state. It keeps the sync starter, preferences and goal repository, and
 * exposes the current Firebase user's remote_sync_metadata row as LiveData that Room re-queries
 * whenever that table changes.
 */
package app.sync;

import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.context.ContextHelper;
import app.storage.BookDao;
import app.storage.PreferenceStore;

import draretra.GoalInfoRepository;

import in.ralmerio.quanenex.model.RemoteSyncMetadata;

public final class SyncViewModel extends ViewModel {
    public final ContextHelper syncStarter;
    public final PreferenceStore preferences;
    public final GoalInfoRepository repository;
    public final LiveData<RemoteSyncMetadata> metadataLiveData;

    public SyncViewModel(ContextHelper syncStarter, RemoteSyncMetadataDao metadataDao, PreferenceStore preferences, GoalInfoRepository
            repository) {
        this.syncStarter = syncStarter;

        String userId;

        this.preferences = preferences;
        this.repository = repository;

        // The user is read only once, here; signing in or out later does not change which user_id
        // the LiveData queries.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        String firebaseId = firebaseUser != null ? firebaseUser.getUid() : null;
        // With no signed-in user, the query binds an empty id rather than null.
        userId = firebaseId != null ? firebaseId : "";

        BookDao bookDao = metadataDao.database;
        // Calling getClass() throws NullPointerException here if the DAO is null.
        bookDao.getClass();
        RoomSQLiteQuery queryContainer = RoomSQLiteQuery
                .acquire("SELECT * FROM remote_sync_metadata WHERE user_id = ?", 1);
        queryContainer.bindString(1, userId);

        // Room's invalidation tracker re-runs RemoteSyncMetadataQuery with this bound query each
        // time remote_sync_metadata is invalidated, while the LiveData is observed.
        this.metadataLiveData = bookDao.database.getInvalidationTracker().createLiveData(new String[]{"remote_sync_metadata"},
                new RemoteSyncMetadataQuery(bookDao, queryContainer));
    }

}
