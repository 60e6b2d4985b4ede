/*
 * Inflates fragment_banner_ad and binds two FrameLayouts inside its FrameLayout root: a container
 * and an ad view slot. bind looks up each child in turn, and on the first one missing it throws a
 * NullPointerException carrying that id's resource name.
 */
package in.ralmerio.mohit.english.novels.books.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.ralmerio.mohit.english.novels.books.R;

/**
 * Binds fragment_banner_ad: a FrameLayout root holding the banner container and the Appodeal
 * banner view.
 */
public final class FragmentBannerAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout appodealBannerAdview;

  @NonNull
  public final FrameLayout bannerContainer;

  private FragmentBannerAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appodealBannerAdview, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.appodealBannerAdview = appodealBannerAdview;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerAdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared throw. id always holds the id
    // tried last, which is the missing one.
    missingId: {
      id = R.id.appodeal_banner_adview;
      FrameLayout appodealBannerAdview = ViewBindings.findChildViewById(rootView, id);
      if (appodealBannerAdview == null) {
        break missingId;
      }

      // Looked up only after the first view was found, so with both views missing only the first
      // id is reported.
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      return new FragmentBannerAdBinding((FrameLayout) rootView, appodealBannerAdview,
          bannerContainer);
    }
    // getResourceName gives the qualified name of the form package:id/name instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
