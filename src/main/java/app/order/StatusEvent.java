/*
 * One entry in an order's status timeline, holding a time, a message and a flag, all kept as text.
 * It is serializable so that it can travel inside Order.
 */
package app.order;

import java.io.Serializable;

public final class StatusEvent implements Serializable {
    private String at;
    private String isconformed;
    private String msg;

    public String getAt() {
        return at;
    }

    public String getIsconformed() {
        return isconformed;
    }

    public String getMsg() {
        return msg;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setIsconformed(String isconformed) {
        this.isconformed = isconformed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
