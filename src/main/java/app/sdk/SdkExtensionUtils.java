package app.sdk;

import android.os.ext.SdkExtensions;

/**
 * Utilities for {@link SdkExtensions}.
 */
public final class SdkExtensionUtils {

    /**
     * Returns the version of the SDK extension with id 1000000.
     */
    public static int getExtensionVersion() {
        // SdkExtensions exists only from Android 11, so call this only on Android 11 or later.
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
