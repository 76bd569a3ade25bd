/*
 * Holds one order as the server describes it: amount, payment method, status with remarks and a
 * timeline of StatusEvent entries, line items, and links for the invoice and tracking. It
 * implements Serializable, so the list elements and their contents must be serializable as well,
 * or writing the object fails.
 */
package app.order;

import java.io.Serializable;
import java.util.ArrayList;

import order.OrderItem;

public final class Order implements Serializable {

    /**
     * A text address and a list form of it are stored separately; setting one leaves the other
     * unchanged.
     */
    private String addressDetails;
    private ArrayList<Object> address_details;
    /**
     * The amount is stored as text, so any caller that does arithmetic must parse it and handle
     * text that is not a number.
     */
    private String amounttopay;
    private String dispatch_number;
    private String invoice_link;
    private String mobileNumber;
    private String name;
    private String order_at;
    /**
     * Every list field stays null until its setter runs; callers must check for null before they
     * loop over it.
     */
    private ArrayList<OrderItem> order_details;
    private String order_id;
    private String paymethod;
    private String sequenceid;
    private String status;
    private String status_remarks;
    private ArrayList<StatusEvent> status_timeline;
    private String track_url;

    public String getAddressDetails() {
        return addressDetails;
    }

    public ArrayList<Object> getAddress_details() {
        return address_details;
    }

    public String getAmounttopay() {
        return amounttopay;
    }

    public String getDispatch_number() {
        return dispatch_number;
    }

    public String getInvoice_link() {
        return invoice_link;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public String getOrder_at() {
        return order_at;
    }

    /**
     * The stored list itself is returned, not a copy, so a caller's changes to it show in this
     * order.
     */
    public ArrayList<OrderItem> getOrder_details() {
        return order_details;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public String getSequenceid() {
        return sequenceid;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_remarks() {
        return status_remarks;
    }

    /**
     * Each entry carries its own time, message and confirmation flag, all as text.
     */
    public ArrayList<StatusEvent> getStatus_timeline() {
        return status_timeline;
    }

    public String getTrack_url() {
        return track_url;
    }


    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public void setAddress_details(ArrayList<Object> address_details) {
        this.address_details = address_details;
    }

    public void setAmounttopay(String amounttopay) {
        this.amounttopay = amounttopay;
    }

    public void setDispatch_number(String dispatch_number) {
        this.dispatch_number = dispatch_number;
    }

    public void setInvoice_link(String invoice_link) {
        this.invoice_link = invoice_link;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_at(String order_at) {
        this.order_at = order_at;
    }

    public void setOrder_details(ArrayList<OrderItem> order_details) {
        this.order_details = order_details;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public void setSequenceid(String sequenceid) {
        this.sequenceid = sequenceid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_remarks(String status_remarks) {
        this.status_remarks = status_remarks;
    }

    public void setStatus_timeline(ArrayList<StatusEvent> status_timeline) {
        this.status_timeline = status_timeline;
    }

    public void setTrack_url(String track_url) {
        this.track_url = track_url;
    }
}
