/*
 * AdFactory whose create returns a new ApplovinBannerListener bound to the given BannerViewModel,
 * used after an AdMob failure or when AdMob is off.
 */
package app.ads2;

public final class ApplovinListenerFactory implements AdFactory {
    public final BannerViewModel viewModel;

    public ApplovinListenerFactory(BannerViewModel bannerViewModel) {
        this.viewModel = bannerViewModel;
    }

    @Override
    public final Object create() {
        return new ApplovinBannerListener(viewModel);
    }
}
