/*
 * AdFactory whose create returns a new AdmobBannerListener bound to the given BannerViewModel.
 */
package app.ads2;

public final class AdmobListenerFactory implements AdFactory {
    public final BannerViewModel viewModel;

    public AdmobListenerFactory(BannerViewModel bannerViewModel) {
        this.viewModel = bannerViewModel;
    }

    @Override
    public final Object create() {
        return new AdmobBannerListener(viewModel);
    }
}
