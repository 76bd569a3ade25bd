// Stand-in for Google Mobile Ads' AdError (a failure to show) under a renamed name that app ad
// callbacks take (AdMob is not served here).
package adbase;

public class AdShowError extends i5.a_2 {
    public AdShowError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
