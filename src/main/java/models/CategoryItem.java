package models;

/** One row of the store's order reply (actions payment / upi_payment): the gateway token and order for the payment SDK. */
public class CategoryItem {
    public String token;
    public String CALLBACK_URL;
    public String mid;
    public String ORDER_ID;
    public String TXN_AMOUNT;

    public String getToken() {
        return token;
    }

    public String getCALLBACK_URL() {
        return CALLBACK_URL;
    }

    public String getMid() {
        return mid;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public String getTXN_AMOUNT() {
        return TXN_AMOUNT;
    }
}
