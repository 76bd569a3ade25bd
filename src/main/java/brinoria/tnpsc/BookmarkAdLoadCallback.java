package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;

public final class BookmarkAdLoadCallback extends j5.c_2 {
    public final ST_Activity_Bookmark owner;

    public BookmarkAdLoadCallback(ST_Activity_Bookmark st_Activity_Bookmark){
        super();
        this.owner = st_Activity_Bookmark;
    }

    @Override
    public final void j(LoadAdError adError) {
        this.owner.adHelper = null;
    }

    /**
     * A loaded ad is kept on the bookmark screen and wired to BookmarkAdCallback; a load error
     * leaves adHelper null.
     */
    @Override
    public final void m(Object obj) {
        j5.b ad = (j5.b) obj;
        this.owner.adHelper = ad;

        // setCallback
        ad.c(new BookmarkAdCallback(this));
    }
}
