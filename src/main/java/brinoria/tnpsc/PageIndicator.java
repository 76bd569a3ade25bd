/*
 * Contract for a page indicator bound to a ViewPager: it receives the pager's page-change events
 * and can pass them on to another listener.
 */
package brinoria.tnpsc;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void notifyDataSetChanged();

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
