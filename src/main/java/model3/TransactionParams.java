/*
 * Mutable holder of nine transaction strings, each read and written through its own getter and
 * setter. Gson matches JSON keys by the @SerializedName values, not the field names. Renaming a
 * field is therefore harmless, while editing an annotation changes which key binds. Keys absent
 * from the JSON leave their fields null.
 */
package model3;

import com.google.gson.annotations.SerializedName;

public final class TransactionParams {

    @SerializedName("uaid")
    private String uaid;
    @SerializedName("aid")
    private String aid;
    @SerializedName("mid")
    private String mid;
    @SerializedName("status")
    private String status;
    /**
     * The key is spelled responceurl, and JSON must carry exactly that spelling; any other key
     * leaves the field null.
     */
    @SerializedName("responceurl")
    private String responceurl;
    @SerializedName("uid")
    private String uid;
    @SerializedName("token")
    private String token;
    @SerializedName("pay")
    private String pay;
    /**
     * Unlike the lower-case keys above, this one is ORDER_ID in capitals, the same spelling
     * PaytmPgWebService uses, and Gson matching is case-sensitive, so order_id would not bind.
     */
    @SerializedName("ORDER_ID")
    private String ORDER_ID;

    public final String getUaid() {
        return this.uaid;
    }

    public final void setUaid(String paramString) {
        this.uaid = paramString;
    }

    public final String getAid() {
        return this.aid;
    }

    public final void setAid(String paramString) {
        this.aid = paramString;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String paramString) {
        this.status = paramString;
    }

    public final String getResponceurl() {
        return this.responceurl;
    }

    public final void setResponceurl(String paramString) {
        this.responceurl = paramString;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setUid(String paramString) {
        this.uid = paramString;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String paramString) {
        this.token = paramString;
    }

    public final String getPay() {
        return this.pay;
    }

    public final void setPay(String paramString) {
        this.pay = paramString;
    }

    public final String getMid() {
        return this.mid;
    }

    public final void setMid(String paramString) {
        this.mid = paramString;
    }

    public final String getORDER_ID() {
        return this.ORDER_ID;
    }

    public final void setORDER_ID(String paramString) {
        this.ORDER_ID = paramString;
    }
}
