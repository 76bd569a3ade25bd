// Stand-in for Google Mobile Ads' AdSize under its R8 name (AdMob is not served here): f_2.h is BANNER.
package i5;

public class f_2 extends com.google.android.gms.ads.AdSize {
    public f_2(int width, int height) {
        super(width, height);
    }
}
