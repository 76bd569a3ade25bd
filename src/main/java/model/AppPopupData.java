package model;

/**
 * One app-open popup as the backend sends it: status "failure" means there is none.
 */
public class AppPopupData {
    private String status;
    private String title;
    private String clickurl;
    private String description;
    private String image;
    private String click_name;

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getClickurl() {
        return clickurl;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getClick_name() {
        return click_name;
    }
}
