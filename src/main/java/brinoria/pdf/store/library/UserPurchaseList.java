package brinoria.pdf.store.library;

import android.os.Bundle;

/**
 * The PDFs bought with this mobile number (GroupActivity): the store opened on its "My PDFs" tab,
 * whose "Buy PDF" (ProductViewClickListener) turns to the catalogue tab.
 */
public class UserPurchaseList extends MainProductView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabLayout.getTabAt(1).select();
    }
}
