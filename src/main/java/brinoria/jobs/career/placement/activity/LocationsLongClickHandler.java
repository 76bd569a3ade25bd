/*
 * Long-click listener with no stored target that reports whether a long press is consumed. Modes 0
 * and 1 let static helpers on the locations and single-job activities decide the result. Modes 2
 * to 5 and any other value return true.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;

import brinoria.tnpsc.Content_Show_other;
import brinoria.tnpsc.Questions1_books;
import brinoria.tnpsc.Questions1_model;
import brinoria.tnpsc.ST_Activity;
import brinoria.tnpsc.ST_Activity_Bookmark;

public final class LocationsLongClickHandler implements View.OnLongClickListener {
    public final int mode;
    public LocationsLongClickHandler(int mode) {
        this.mode = mode;
    }
    @Override
    public final boolean onLongClick(View view) {
        // Returning true marks the long press as consumed, so Android does not go on to show the
        // view's context menu. The static reads in modes 2 to 5 and the default have no effect on
        // the returned value.
        switch (mode) {
            case 0:
                return Job_lib_Locations_Activity.consumeLongClick(view);
            case 1:
                return Job_lib_Single_Job_View_Activity_New.consumeInfoLongClick(view);
            case 2:
                int count = Content_Show_other.DEFAULT_VALUE;
                return true;
            case 3:
                int value = Questions1_books.currentBookId;
                return true;
            case 4:
                int value1 = Questions1_model.modelIndex;
                return true;
            case 5:
                int value2 = ST_Activity.activityFlag;
                return true;
            default:
                int value3 = ST_Activity_Bookmark.DEFAULT_INDEX;
                return true;
        }
    }
}
