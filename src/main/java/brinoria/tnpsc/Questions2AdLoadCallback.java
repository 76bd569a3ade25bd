package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;

public final class Questions2AdLoadCallback extends j5.c_2 {
    public final Questions2 owner;

    public Questions2AdLoadCallback(Questions2 questions2){
        super();
        this.owner = questions2;
    }

    @Override
    public final void j(LoadAdError adError) {
        this.owner.interstitialAd = null;
    }

    /**
     * A loaded ad is kept on Questions2 and wired to Questions2AdCallback; a load error leaves
     * interstitialAd null.
     */
    @Override
    public final void m(Object obj) {
        j5.b it = (j5.b) obj;
        Questions2 questions2 = this.owner;

        questions2.interstitialAd = it;
        it.c(new Questions2AdCallback(this));
    }
}
