// Stand-in for the Paytm native SDK's Utils (not served here): only the server choice the app sets.
package net.calnero.paytm.nativesdk;

public class Utils {
    public enum Server {
        STAGING,
        PRODUCTION
    }
}
