/*
 * Holds one notification as seven strings with a getter and setter for each; the read flag, date
 * and time are text, so callers compare and format them themselves.
 */
package Item;

public class noti_Item {
    String Id, title, message, isRead, type, datee, timee;
    /**
     * The no-argument constructor leaves every field null.
     */
    public noti_Item() {
    }
    /**
     * Arguments go in the order Id, title, message, isRead, type, datee, timee; all are strings,
     * so two swapped arguments still compile.
     */
    public noti_Item(String Id, String title,
                     String message, String isRead,
                    String type, String datee, String timee) {
        this.Id = Id;
        this.title = title;
        this.message = message;
        this.isRead = isRead;
        this.type = type;
        this.datee = datee;
        this.timee = timee;

    }
    public String getId() {
        return Id;
    }
    public void setId(String Id) {
        this.Id = Id;
    }

    public String gettitle() {
        return title;
    }
    public void settitle(String title) {
        this.title = title;
    }

    public String getmessage() {
        return message;
    }
    public void setmessage(String message) {
        this.message = message;
    }

    public String getdatee() {
        return datee;
    }
    public void setdatee(String datee) {
        this.datee = datee;
    }

    public String gettimee() {
        return timee;
    }
    public void settimee(String timee) {
        this.timee = timee;
    }

    public String getisRead() {
        return isRead;
    }
    public void setisRead(String isRead) {
        this.isRead = isRead;
    }

    public String gettype() {
        return type;
    }
    public void settype(String type) {
        this.type = type;
    }

}
