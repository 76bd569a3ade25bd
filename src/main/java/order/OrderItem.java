/*
 * Plain holder for one ordered book's fields, each a String with a getter and setter and null
 * until set; implementing Serializable lets it travel in an Intent or Bundle as a Serializable
 * extra.
 */
package order;

import java.io.Serializable;

/** One book of an order (order_details): handed to the order page with its order. */
public final class OrderItem implements Serializable {
    private String id;
    private String title;
    private String thumbnail_image;
    /**
     * Quantity and price are kept as text, so any arithmetic on them needs parsing first, which
     * fails on null or non-numeric values.
     */
    private String quantity;
    private String price;
    private String app_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail_image() {
        return thumbnail_image;
    }

    public void setThumbnail_image(String thumbnail_image) {
        this.thumbnail_image = thumbnail_image;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }
}
