// Stand-in for Google Mobile Ads' LoadAdError under a renamed name that app ad callbacks take (AdMob
// is not served here).
package adcore;

public class AdError extends i5.h_2 {
    public AdError(i5.h_2 error) {
        super(error.code, error.message, error.domain);
    }
}
