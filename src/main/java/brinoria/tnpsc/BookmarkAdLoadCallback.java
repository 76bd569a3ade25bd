/*
 * Load callback for the bookmark screen's interstitial. A loaded ad is stored in
 * ST_Activity_Bookmark.adHelper with a BookmarkAdCallback attached, and a failed load sets
 * adHelper to null, so null means no ad is ready.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public final class BookmarkAdLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final ST_Activity_Bookmark owner;

    public BookmarkAdLoadCallback(ST_Activity_Bookmark st_Activity_Bookmark){
        super();
        this.owner = st_Activity_Bookmark;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        this.owner.adHelper = null;
    }

    @Override
    public final void onAdLoaded(AdManagerInterstitialAd ad) {
        this.owner.adHelper = ad;

        // Attached at load time so that a dismissal or a failed show can clear adHelper later.
        ad.setFullScreenContentCallback(new BookmarkAdCallback(this));
    }
}
