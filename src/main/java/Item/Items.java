package Item;

/** One row of the course lists (lessons, notes, tests) that Downloads_Fragment1/2/12 load: its title. */
public class Items {
    private final String name;

    public Items(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
