/*
 * Carries one final reference per view of the sync page, set once by the constructor from views
 * the caller has already found. The root is private and reached only through getRoot, while the
 * other twelve views are public fields read directly.
 */
package in.ralmerio.mohit.english.novels.books.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binds fragment_sync_page: a LinearLayout root with the account line, the sync button, the
 * include-books switch and the last-sync label. SyncPage finds the views itself and hands them in.
 */
public final class FragmentSyncPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gaccountText;

  @NonNull
  public final AppCompatButton btnStartSync;

  @NonNull
  public final SwitchMaterial includeBooks;

  @NonNull
  public final AppCompatTextView lastSyncTime;

  @NonNull
  public final LinearLayoutCompat llfeature;

  @NonNull
  public final LinearLayoutCompat llIncludeBooks;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final AppCompatTextView signOut;

  /**
   * A Material linear indicator, separate from the ProgressBar held in loadProgress.
   */
  @NonNull
  public final LinearProgressIndicator syncingLinearProgress;

  @NonNull
  public final AppCompatTextView tvGoogleAccount;

  @NonNull
  public final AppCompatTextView tvIncludeBooks;

  @NonNull
  public final AppCompatTextView tvLastSync;

  public FragmentSyncPageBinding(@NonNull LinearLayout rootView, @NonNull TextView gaccountText,
      @NonNull AppCompatButton btnStartSync, @NonNull SwitchMaterial includeBooks,
      @NonNull AppCompatTextView lastSyncTime, @NonNull LinearLayoutCompat llfeature,
      @NonNull LinearLayoutCompat llIncludeBooks, @NonNull ProgressBar loadProgress,
      @NonNull AppCompatTextView signOut, @NonNull LinearProgressIndicator syncingLinearProgress,
      @NonNull AppCompatTextView tvGoogleAccount, @NonNull AppCompatTextView tvIncludeBooks,
      @NonNull AppCompatTextView tvLastSync) {
    this.rootView = rootView;
    this.gaccountText = gaccountText;
    this.btnStartSync = btnStartSync;
    this.includeBooks = includeBooks;
    this.lastSyncTime = lastSyncTime;
    this.llfeature = llfeature;
    this.llIncludeBooks = llIncludeBooks;
    this.loadProgress = loadProgress;
    this.signOut = signOut;
    this.syncingLinearProgress = syncingLinearProgress;
    this.tvGoogleAccount = tvGoogleAccount;
    this.tvIncludeBooks = tvIncludeBooks;
    this.tvLastSync = tvLastSync;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the private root typed as LinearLayout, so callers need no cast.
    return rootView;
  }
}
