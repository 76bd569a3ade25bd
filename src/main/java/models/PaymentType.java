package models;

/** One row of the store's get_payment_type reply: status "success" and the payment type ("new" = the SDK's UPI flow). */
public class PaymentType {
    private String status;
    private String type;

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
