/*
 * Binds a layout with one R2BasicWebView, at R.id.webViewSingle, inside an R2FXLLayout root. The
 * inflate overloads inflate it detached, attach it by hand when asked, and pass the root to bind.
 * bind casts the root to R2FXLLayout, exposing it both as r2FXLLayout and through getRoot. It then
 * requires the web view or throws NullPointerException with its resource name.
 */
package org.readium.r2.navigator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.navigator.R;
import org.readium.r2.navigator.R2BasicWebView;
import org.readium.r2.navigator.epub.fxl.R2FXLLayout;

public final class FragmentFxllayoutSingleBinding implements ViewBinding {
  @NonNull
  private final R2FXLLayout rootView;

  @NonNull
  public final R2FXLLayout r2FXLLayout;

  @NonNull
  public final R2BasicWebView webViewSingle;

  private FragmentFxllayoutSingleBinding(@NonNull R2FXLLayout rootView,
      @NonNull R2FXLLayout r2FXLLayout, @NonNull R2BasicWebView webViewSingle) {
    this.rootView = rootView;
    this.r2FXLLayout = r2FXLLayout;
    this.webViewSingle = webViewSingle;
  }

  @Override
  @NonNull
  public R2FXLLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFxllayoutSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFxllayoutSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout, not the parent, because attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_fxllayout_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFxllayoutSingleBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the ID of the missing view.
    int id;
    missingId: {
      // Cast before the lookup, so a root of the wrong type throws ClassCastException even if the
      // web view exists.
      R2FXLLayout r2FXLLayout = (R2FXLLayout) rootView;

      id = R.id.webViewSingle;
      R2BasicWebView webViewSingle = (R2BasicWebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewSingle == null) {
        break missingId;
      }

      return new FragmentFxllayoutSingleBinding((R2FXLLayout) rootView, r2FXLLayout, webViewSingle);
    }
    // The message reports the resource name of webViewSingle, the only ID looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
