// Stand-in for Google Mobile Ads' LoadAdError under a renamed name that app ad callbacks take (AdMob
// is not served here).
package adcore;

public class AdLoadFailure extends i5.h_2 {
    public AdLoadFailure(i5.h_2 error) {
        super(error.code, error.message, error.domain);
    }
}
