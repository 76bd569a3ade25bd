/*
 * A plain status entry whose public fields are set once by the constructor.
 */
package app.order;

public final class StatusRecord {
    public String details;
    public String date;
    public String status;

    public StatusRecord(String details, String date, String status) {
        this.details = details;
        this.date = date;
        this.status = status;
    }
}
