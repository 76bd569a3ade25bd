/*
 * A SearchItem with an id, a title and a did; only the title is exposed through the interface.
 */
package app.order;

import app.search.SearchItem;

public final class TitledItem implements SearchItem {
    private String id;
    private String mTitle;
    private String did;

    public TitledItem(String id, String title, String did) {
        this.id = id;
        mTitle = title;
        this.did = did;
    }


    public String getDid() {
        return did;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns this so that calls can be chained; did has no setter and keeps its constructor
     * value.
     */
    public TitledItem setId(String id) {
        this.id = id;
        return this;
    }

    public TitledItem setTitle(String title) {
        mTitle = title;
        return this;
    }
}
