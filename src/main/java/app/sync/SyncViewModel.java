package app.sync;

import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomTrackingLiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.helpers.ContextHelper;
import app.storage.BookDao;
import app.storage.PreferenceStore;
import app.tasks.KindedCallable;

import draretra.GoalInfoRepository;

public final class SyncViewModel extends ViewModel {
    public final ContextHelper syncStarter;
    public final PreferenceStore preferences;
    public final GoalInfoRepository repository;
    public final RoomTrackingLiveData metadataLiveData;

    public SyncViewModel(ContextHelper syncStarter, RemoteSyncMetadataDao metadataDao, PreferenceStore preferences, GoalInfoRepository
            repository) {
        this.syncStarter = syncStarter;

        String userId;

        this.preferences = preferences;
        this.repository = repository;

        // The user id is read once here; signing in or out later does not rebind the query.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        String firebaseId = firebaseUser != null ? firebaseUser.getUid() : null;
        // With no signed-in user the query is bound to an empty id instead of null.
        userId = firebaseId != null ? firebaseId : "";

        BookDao bookDao = metadataDao.database;
        bookDao.getClass();
        RoomSQLiteQuery queryContainer = RoomSQLiteQuery
                .d(1, "SELECT * FROM remote_sync_metadata WHERE user_id = ?");
        queryContainer.bindString(1, userId);

        // The live data re-runs the query whenever the remote_sync_metadata table changes.
        this.metadataLiveData = bookDao.database.e.createLiveData(new String[]{"remote_sync_metadata"},
                new KindedCallable(8, bookDao, queryContainer));
    }

}
