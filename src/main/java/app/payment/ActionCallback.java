package app.payment;

/**
 * What a PDF list screen does for its ProductListAdapter: the catalogue starts the UPI payment of a
 * product, the "My PDFs" list takes no filter.
 */
public interface ActionCallback {
    default void startUpiPayment(String productId) {
    }

    default void onFilterChanged(String filter) {
    }
}
