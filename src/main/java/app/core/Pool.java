/*
 * Contract for a pool with a count, a limit, a callback and writers.
 */
package app.core;

import app.common.SqlStrings;

public interface Pool {
    int getCount();

    void setCallback(SqlStrings.Callback2 callback);

    Writer<?> newWriter();

    void setLimit(int limit);
}
