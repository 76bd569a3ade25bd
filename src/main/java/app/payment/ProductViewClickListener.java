package app.payment;

import android.view.View;

import brinoria.pdf.store.library.MainProductView;

/**
 * Set on the empty-state purchase button in MyProductsFragment.
 */
public final class ProductViewClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Go back to the first page of the product view.
        MainProductView.tabLayout.getTabAt(0).select();
    }
}
