/*
 * Binds the layout that holds a single R2BasicWebView under a ConstraintLayout root. The inflate
 * overloads inflate the layout detached and hand its root to bind. bind requires the web view to
 * be present and otherwise throws NullPointerException naming the missing ID.
 */
package org.readium.r2.navigator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.navigator.R;
import org.readium.r2.navigator.R2BasicWebView;

public final class ActivityR2DivinaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final R2BasicWebView divinaWebView;

  private ActivityR2DivinaBinding(@NonNull ConstraintLayout rootView,
      @NonNull R2BasicWebView divinaWebView) {
    this.rootView = rootView;
    this.divinaWebView = divinaWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityR2DivinaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityR2DivinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is done by addView, so the result is
    // always the inflated root, and a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_r2_divina, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityR2DivinaBinding bind(@NonNull View rootView) {
    int id = R.id.divinaWebView;

    R2BasicWebView divinaWebView = (R2BasicWebView) ViewBindings.findChildViewById(rootView, id);
    // A single lookup needs no labeled block: the null check throws directly with the resource
    // name.
    if (divinaWebView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityR2DivinaBinding((ConstraintLayout) rootView, divinaWebView);
  }
}
