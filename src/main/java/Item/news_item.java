package Item;

/** One job or news row: title, message and the row id, in that order. */
public class news_item {
    String title, msgg, id;

    public news_item(String title, String msgg, String id) {
        this.title = title;
        this.msgg = msgg;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getmsgg() {
        return msgg;
    }

    public String getid() {
        return id;
    }
}
