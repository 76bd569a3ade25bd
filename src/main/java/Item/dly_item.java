/*
 * Holds one daily test report row as four strings: a date, a question total, a value and a score.
 */
package Item;

public class dly_item {
    String daily_test_date,totQues,random_array_value,point;
    public dly_item() {
    }
    public dly_item(String name,
                    String totQues1, String random_array_value1, String point1) {
        this.daily_test_date = name;
        this.totQues = totQues1;
        this.random_array_value = random_array_value1;
        this.point = point1;
    }
    /**
     * getTitle and setTitle work on daily_test_date; there is no separate title field.
     */
    public String getTitle() {
        return daily_test_date;
    }
    public void setTitle(String name) {
        this.daily_test_date = name;
    }

    /**
     * getid returns random_array_value, which dly_adapter stores after turning each hyphen into an
     * apostrophe.
     */
    public String getid() {
        return random_array_value;
    }
    public void setid(String name) {
        this.random_array_value = name;
    }

    public String gettotQues() {
        return totQues;
    }
    public void settotQues(String name) {
        this.totQues = name;
    }

    public String getpoint() {
        return point;
    }
    public void setpoint(String name) {
        this.point = name;
    }
}
