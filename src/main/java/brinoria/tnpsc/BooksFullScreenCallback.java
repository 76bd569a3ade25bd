package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;

/**
 * Ad display callback for Questions1_books. The stored interstitial is cleared on both paths that
 * have a body.
 */
public final class BooksFullScreenCallback extends com.android.billingclient.api.c_2 {
    public final Questions1_books activity;

    public BooksFullScreenCallback(Questions1_books questions1_books) {
        super(0);
        this.activity = questions1_books;
    }

    @Override // com.android.billingclient.api.c_2
    public final void h() {
    }

    @Override // com.android.billingclient.api.c_2
    public final void i() {
        Questions1_books questions1_books = this.activity;
        questions1_books.interstitialAd = null;
        // Skips finish() when the activity is already finishing, so it is not finished twice.
        if (questions1_books.isFinishing()) {
            return;
        }
        questions1_books.finish();
    }

    @Override // com.android.billingclient.api.c_2
    public final void k(AdError adError) {
        // Only clears the ad here, so the activity stays open.
        this.activity.interstitialAd = null;
    }

    @Override // com.android.billingclient.api.c_2
    public final void n() {
    }
}
