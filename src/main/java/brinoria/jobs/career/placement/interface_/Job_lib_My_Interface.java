/*
 * Declares one callback receiving a map of values, an id string and a view.
 */
package brinoria.jobs.career.placement.interface_;

import android.view.View;

import java.util.HashMap;

public interface Job_lib_My_Interface {
    void Set_Data(HashMap<String, Object> JOB_MAP_TEMP, String ids, View view);
}
