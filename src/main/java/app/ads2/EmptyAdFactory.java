/*
 * Last banner fallback; each create call returns a new AppodealBannerListener.
 */
package app.ads2;

public final class EmptyAdFactory implements AdFactory {
    @Override
    public final Object create() {
        return new AppodealBannerListener();
    }
}
