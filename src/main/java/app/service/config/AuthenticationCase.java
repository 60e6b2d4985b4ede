package app.service.config;

/**
 * Types of authentication configuration.
 */
public enum AuthenticationCase {
    /**
     * Sentinel for when neither of the other two cases applies.
     */
    JWT_AUDIENCE,
    DISABLE_AUTH,
    AUTHENTICATION_NOT_SET
}
