/*
 * Inflates activity_reader and binds its activity_container FrameLayout, failing fast with a
 * NullPointerException that names the id when that child is missing. Both inflate overloads go
 * through bind, which also serves a view that is already inflated.
 */
package in.ralmerio.mohit.english.novels.books.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.ralmerio.mohit.english.novels.books.R;

/**
 * Binds activity_reader: a ConstraintLayout root holding the container of the reader fragment.
 */
public final class ActivityReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityContainer;

  private ActivityReaderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout activityContainer) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it still gets layout params from parent, then added by hand
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's children and their subtrees, never the root view
    // itself.
    FrameLayout activityContainer = ViewBindings.findChildViewById(rootView, R.id.activity_container);
    if (activityContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.activity_container)));
    }
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityReaderBinding((ConstraintLayout) rootView, activityContainer);
  }
}
