/*
 * Makes a wrapped slider adapter look endless. It reports many times the real slide count and maps
 * each virtual position back with modulo. Creating, destroying and primary-item calls are
 * translated this way, and the other calls are forwarded unchanged. For example, with 5 slides,
 * virtual position 12 maps to 12 % 5 = 2.
 */
package ui.slider.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public final class InfiniteSliderPagerAdapter extends l2.a_2 {

    /**
     * Assigned from outside. The forwarding methods use it directly, while getSlideCount tolerates
     * any exception from it.
     */
    public brinoria.book.store.library.custom_views.autoimageslider.SliderAdapter innerAdapter;

    @Override
    public Object g(ViewGroup container, int position) {

        // With no slides, creation still goes to the wrapped adapter at position 0.
        if (getSlideCount() < 1) {
            return innerAdapter.g(container, 0);
        }


        int realPosition = toRealPosition(position);

        Object view = innerAdapter.g(container, realPosition);

        return view;
    }

    @Override
    public boolean h(View view, Object object) {
        return innerAdapter.h(view, object);
    }

    // A large virtual count lets the slides be paged through as if endless.
    @Override
    public int c() {
        // With 5 slides this returns 162000. The product stays within int range only up to 66280
        // slides.
        return getSlideCount() < 1
                ? 0
                : getSlideCount() * 32400;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Destruction with no slides is also sent to position 0, matching creation.
        if (getSlideCount() < 1) {
            innerAdapter.a(container, 0, object);
            return;
        }

        int realPosition = toRealPosition(position);
        innerAdapter.a(container, realPosition, object);
    }

    public int getSlideCount() {
        // Any exception from the wrapped count, including a null innerAdapter, reads as zero
        // slides. That makes both c and toRealPosition return 0.
        try {
            return innerAdapter.c();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns 0 when there are no slides, so the modulo never divides by zero.
     */
    public int toRealPosition(int position) {
        return getSlideCount() > 0
                ? position % getSlideCount()
                : 0;
    }

    @Override
    public int d() {
        return innerAdapter.d();
    }

    @Override
    public void e(int position) {
        // The primary item is translated like creation, so the wrapped adapter only ever sees real
        // positions.
        int realPosition = toRealPosition(position);
        innerAdapter.e(realPosition);
    }

    @Override
    public void b() {
        innerAdapter.b();
    }

    @Override
    public void f() {
        innerAdapter.f();
    }

    @Override
    public void k() {
        innerAdapter.k();
    }

    @Override
    public void j(DataSetObserver observer) {
        innerAdapter.j(observer);
    }

    @Override
    public void o(ViewGroup container) {
        innerAdapter.o(container);
    }

    @Override
    public void p(DataSetObserver observer) {
        innerAdapter.p(observer);
    }

    @Override
    public void l() {
        innerAdapter.l();
    }

    @Override
    public void m(Object object) {
        innerAdapter.m(object);
    }

}
