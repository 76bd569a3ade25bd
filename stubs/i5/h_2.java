// Stand-in for Google Mobile Ads' LoadAdError under its R8 name (AdMob is not served here);
// t holds the message. The renamed load-error types extend it.
package i5;

public class h_2 extends a_2 {
    public final String t;

    public h_2(int code, String message, String domain) {
        super(code, message, domain);
        this.t = message;
    }

    /** The error that every stand-in ad load reports. */
    public static h_2 noFill() {
        return new h_2(com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
