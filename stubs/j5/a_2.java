// Stand-in for Google Mobile Ads' AdManagerAdRequest under its R8 name (AdMob is not served here),
// built as new a_2(new a_2.a_3()).
package j5;

public class a_2 extends com.google.android.gms.ads.AdRequest {
    public a_2(a_3 builder) {
    }

    /** AdManagerAdRequest.Builder. */
    public static class a_3 {
    }
}
