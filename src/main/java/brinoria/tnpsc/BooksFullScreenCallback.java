/*
 * Reacts to an interstitial ad shown over Questions1_books. Once the ad is dismissed, the
 * activity's ad reference is cleared and the activity is closed. A failed show only clears the
 * reference, so a later check of interstitialAd sees null.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class BooksFullScreenCallback extends FullScreenContentCallback {
    public final Questions1_books activity;

    public BooksFullScreenCallback(Questions1_books questions1_books) {
        this.activity = questions1_books;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        Questions1_books questions1_books = this.activity;
        questions1_books.interstitialAd = null;
        // The isFinishing check avoids calling finish again when the activity is already closing
        // on its own.
        if (questions1_books.isFinishing()) {
            return;
        }
        questions1_books.finish();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.activity.interstitialAd = null;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
    }
}
