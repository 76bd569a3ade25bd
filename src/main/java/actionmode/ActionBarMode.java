/*
 * An action mode that keeps its title, subtitle, custom view and title-optional flag on an
 * ActionBarContextView and forwards menu events to an ActionModeBase.Callback. It registers as the
 * menu's MenuBuilder.Callback. Item selections go to callback.onItemSelected. A menu mode change
 * re-runs onPrepare through invalidate, then calls o() on the context view's presenter. The fields
 * are public and assigned from outside, so context, menu, callback and contextView must be set
 * before any method that reads them is called.
 */
package actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import java.lang.ref.WeakReference;

public final class ActionBarMode extends ActionModeBase implements MenuBuilder.Callback {

    public Context context;
    public MenuBuilder menu;
    public ActionModeBase.Callback callback;
    public ActionBarContextView contextView;
    /**
     * Once set, this is never cleared, so onDestroy can reach the callback at most once per
     * instance.
     */
    public boolean finished;
    /**
     * Holding the view weakly means this mode does not keep it alive. getCustomView returns null
     * when no view was set or the view has been collected.
     */
    public WeakReference<View> customViewRef;

    @Override
    public void finish() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callback.onDestroy(this);
    }

    @Override
    public MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public View getCustomView() {
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // A new inflater is built on every call, using the context view's context rather than the
        // context field.
        return new ActionModeMenuInflater(this.contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public void invalidate() {
        this.callback.onPrepare(this, this.menu);
    }

    @Override
    public boolean isTitleOptional() {
        // The result comes from the context view, not from the titleOptional field that
        // setTitleOptional also writes.
        return this.contextView.J;
    }

    @Override
    public void setCustomView(View view) {
        this.contextView.setCustomView(view);
        this.customViewRef = view != null ? new WeakReference<View>(view) : null;
    }

    @Override
    public void setSubtitle(int resId) {
        // The resource id is resolved through the context field, then handed to the CharSequence
        // overload.
        this.setSubtitle(this.context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        this.setTitle(this.context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        // The base-class field and the context view are both updated so they stay in step.
        super.titleOptional = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return this.callback.onItemSelected(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // The menu is re-prepared through the callback first, and only then is the presenter
        // touched, if there is one.
        this.invalidate();
        ActionMenuPresenter mActionMenuPresenter = this.contextView.u;
        if (mActionMenuPresenter != null) {
            mActionMenuPresenter.o();
        }
    }
}
