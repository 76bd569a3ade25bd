package app.sdk;

/**
 * Provides the version of an Android SDK extension.
 */
public final class SdkExtensionVersionProvider {
    public static final SdkExtensionVersionProvider instance = new SdkExtensionVersionProvider();

    /**
     * Queries the platform on every call; nothing is cached.
     */
    public final int getVersion() {
        return SdkExtensionUtils.getExtensionVersion();
    }
}
