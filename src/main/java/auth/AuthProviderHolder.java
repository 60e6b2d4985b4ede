/*
 * Eager singleton holding the default AuthProvider; constructing it also creates the shared
 * ContextInitializer with mode 0 if none exists yet.
 */
package auth;

public final class AuthProviderHolder {
    public static final AuthProviderHolder instance = new AuthProviderHolder();

    public final AuthProvider provider;

    public AuthProviderHolder() {
        AuthProvider defaultProvider = AuthProvider.INSTANCE;
        if (ContextInitializer.instance == null) {
            ContextInitializer.instance = new ContextInitializer(0);
        }
        provider = defaultProvider;
    }
}
