package app.indicator;

import android.database.DataSetObserver;

import brinoria.book.store.library.custom_views.autoimageslider.IndicatorView.PageIndicatorView;

/**
 * Lets the PageIndicatorView update itself when the observed data set changes.
 */

public final class IndicatorObserver extends DataSetObserver {

    public final PageIndicatorView view;

    public IndicatorObserver(PageIndicatorView view) {
        super();
        this.view = view;
    }

    /**
     * Runs on every data set change, so the view refreshes its state immediately.
     */
    @Override
    public final void onChanged() {
        view.updateState();
    }
}
