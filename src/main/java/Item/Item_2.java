package Item;

/** One online test of the list that online_test loads: its name. */
public class Item_2 {
    String testname;

    public Item_2(String testname) {
        this.testname = testname;
    }

    public String getTestname() {
        return testname;
    }
}
