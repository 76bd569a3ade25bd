/*
 * Fills the book detail screen from the reply that BooksViewHandler left in its results array. The
 * loading indicator is hidden first. A null reply, a failed status or an empty array then ends in
 * an error panel. Otherwise the book's fields, stock state, cover, sample thumbnails and cart
 * count are written into the activity's views, and the content is shown only once all of them have
 * parsed.
 */
package brinoria.book.store.library.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bookstore.resources.DrawableIds;

/**
 * Runs on the UI thread and shows the book from the reply: [ {book}, {cart_count} ]. The book's
 * sample_images become thumbnails that open the sample pages.
 */
public final class BooksViewLoadRunnable implements Runnable {
    /**
     * Gives both the activity to fill and results[0], the raw reply text.
     */
    public final BooksViewHandler handler;

    public BooksViewLoadRunnable(BooksViewHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        BrinoriaBookStore_Books_View view = handler.activity;
        String response = handler.results[0];
        view.loadingView.setVisibility(View.GONE);
        view.loadingAnimation.stop();
        // With no reply text the generic error is shown and nothing is parsed.
        if (response == null) {
            view.showError(DrawableIds.brinoria_book_store_issue_server_not_respond, "Something went wrong!, Please try again...");
            return;
        }
        // This is a plain text match, so only the exact form "status":"failed" with no spaces is
        // caught here; any other failure shape falls through to the JSON parsing below.
        if (response.contains("\"status\":\"failed\"") || response.trim().equals("[]")) {
            view.showError(DrawableIds.brinoria_book_store_issue_server_not_respond, "Book not found");
            return;
        }
        try {
            JSONArray reply = new JSONArray(response);
            JSONObject book = reply.getJSONObject(0);
            view.bookId = book.getString("bookid");
            view.inCart = book.getString("in_cart");
            view.titleText.setText(book.getString("title"));
            view.bookTitleText.setText(book.getString("title"));
            view.amountText.setText("₹ " + book.getString("discount_am"));
            view.priceText.setText("₹ " + book.getString("book_amount"));
            view.discountText.setText(book.getString("discount_per") + "% off");
            // Stock only counts when consider_stock is "1": with "1" and stock "0" the book is out
            // of stock and the cart button is disabled, while with "0" it is in stock whatever
            // stock says. A stock value that is not a number throws NumberFormatException, which
            // the catch below turns into the error panel.
            boolean inStock = !"1".equals(book.getString("consider_stock")) || Integer.parseInt(book.getString("stock")) > 0;
            view.stockText.setText(inStock ? "In stock" : "Out of stock");
            view.cartButton.setEnabled(inStock);
            view.cartButton.setText("1".equals(view.inCart) ? "Go to cart" : "Add to cart");
            view.descriptionText.setText(book.optString("description"));
            view.readMoreButton.setOnClickListener(new ExpandLayoutClickListener(this));
            Glide.with(view).load(book.getString("thumbnail_image")).into(view.bookImage);
            JSONArray samples = book.optJSONArray("sample_images");
            // Cleared first so that loading the book again does not append a second row of
            // thumbnails.
            view.sampleLayout.removeAllViews();
            if (samples != null) {
                // The URLs are copied once so the sample host and each thumbnail's click listener
                // share the same index order.
                String[] images = new String[samples.length()];
                for (int i = 0; i < images.length; i++) {
                    images[i] = samples.getString(i);
                }
                view.sampleHost = new BrinoriaBookStore_Books_View.SampleImagesHost(view, images);
                for (int i = 0; i < images.length; i++) {
                    ImageView thumb = new ImageView(view);
                    // LayoutParams takes these sizes in pixels.
                    thumb.setLayoutParams(new LinearLayout.LayoutParams(160, 220));
                    thumb.setPadding(4, 4, 4, 4);
                    Glide.with(view).load(images[i]).into(thumb);
                    thumb.setOnClickListener(new SampleDialogClickListener(view.sampleHost, i));
                    view.sampleLayout.addView(thumb);
                }
            }
            // The count sits in the last element; for a one-element reply this is the book itself,
            // which the has check then skips.
            JSONObject last = reply.getJSONObject(reply.length() - 1);
            if (last.has("cart_count")) {
                view.prefs.putString(view, "global_cart_count", last.getString("cart_count"));
                view.refreshCartCount();
            }
            // Made visible only after every field has parsed; a failure midway leaves some fields
            // set but keeps the content hidden behind the error.
            view.contentLayout.setVisibility(View.VISIBLE);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            view.showError(DrawableIds.brinoria_book_store_issue_server_not_respond, "Something went wrong!, Please try again...");
        }
    }
}
