/*
 * Holds one title string; the no-argument constructor leaves it null until setTitle is called.
 */
package Item;

public class Movie {
    private String title;
    public Movie() {
    }
    public Movie(String name) {
        this.title = name;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String name) {
        this.title = name;
    }
}
