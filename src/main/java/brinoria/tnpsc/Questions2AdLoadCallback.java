/*
 * Load callback for the Questions2 interstitial. A loaded ad goes into Questions2.interstitialAd,
 * and a failed load sets that field to null, so null means no ad is ready to show.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public final class Questions2AdLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final Questions2 owner;

    public Questions2AdLoadCallback(Questions2 questions2){
        super();
        this.owner = questions2;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        this.owner.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        Questions2 questions2 = this.owner;

        questions2.interstitialAd = interstitialAd;
        // The callback is attached at load time so that a dismissal or a failed show can clear the
        // field and close the screen.
        interstitialAd.setFullScreenContentCallback(new Questions2AdCallback(this));
    }
}
