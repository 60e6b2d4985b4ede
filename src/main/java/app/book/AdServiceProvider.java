package app.book;

import com.appodeal.ads.t2_2;

import app.ads.AdConfigProvider;
import app.core.AdManager;

public final class AdServiceProvider implements AdConfigProvider {
    @Override 
    public t2_2 getRecaptchaClient() {
        // Asks AdManager on every call; nothing is cached here.
        return AdManager.getClient();
    }
}
