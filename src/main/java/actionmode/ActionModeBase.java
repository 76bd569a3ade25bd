package actionmode;

import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Contextual action mode contract. ActionBarMode implements it on top of an ActionBarContextView.
 */
public abstract class ActionModeBase {

    /**
     * Arbitrary object held for the caller; none of the methods here read it.
     */
    public Object tag;
    /**
     * Written by ActionBarMode.setTitleOptional. That class's isTitleOptional reads the context
     * view instead of this field.
     */
    public boolean titleOptional;

    /**
     * Set the action mode's title string.
     *
     * @param title The title to set
     */
    public abstract void setTitle(CharSequence title);

    /**
     * Set the action mode's title string.
     *
     * @param resId The title to set
     */
    public abstract void setTitle(int resId);

    /**
     * Return the current title.
     *
     * @return the title
     */
    public abstract CharSequence getTitle();

    /**
     * Set the action mode's subtitle string.
     *
     * @param subtitle The subtitle to set
     */
    public abstract void setSubtitle(CharSequence subtitle);

    /**
     * Set the action mode's subtitle string.
     *
     * @param resId The subtitle to set
     */
    public abstract void setSubtitle(int resId);

    /**
     * Return the current subtitle.
     *
     * @return the subtitle
     */
    public abstract CharSequence getSubtitle();

    /**
     * Set a custom view for this action mode.
     *
     * @param view Custom view to present
     */
    public abstract void setCustomView(View view);

    /**
     * Invalidate the action mode and refresh the menu contents.
     */
    public abstract void invalidate();

    /**
     * Finish and close this action mode.
     */
    public abstract void finish();

    /**
     * Return the menu of items for this action mode.
     *
     * @return Menu with action mode items
     */
    public abstract MenuBuilder getMenu();

    /**
     * Returns the custom view for this action mode.
     *
     * @return the custom view or null if not present
     */
    public abstract View getCustomView();

    /**
     * Return a {@link MenuInflater} that can be used to inflate menu items
     * for this mode.
     *
     * @return a new {@link MenuInflater} for this mode.
     */
    public abstract MenuInflater getMenuInflater();

    /**
     * @return if this action mode should be optionally hiding its title
     */
    public abstract boolean isTitleOptional();

    /**
     * Sets whether the title may be hidden; ActionBarMode also passes the value to its context
     * view.
     */
    public abstract void setTitleOptional(boolean titleOptional);

    /**
     * Callback interface for action modes.
     */
    public interface Callback {
        /**
         * @param mode  ActionMode being created
         * @param menu  Menu used to populate action buttons
         */
        boolean onCreate(ActionModeBase mode, MenuBuilder menu);

        /**
         * Called to refresh an action mode's action menu whenever it is invalidated.
         *  @param mode ActionMode being prepared
         * @param menu Menu used to populate action buttons
         */
        boolean onPrepare(ActionModeBase mode, MenuBuilder menu);

        /**
         * Called to report a user click on an action button.
         *  @param mode The current ActionMode
         * @param item The item that was clicked
         */
        boolean onItemSelected(ActionModeBase mode, MenuItem item);

        /**
         * Called when an action mode is finished.
         *
         * @param mode The current ActionMode being destroyed
         */
        void onDestroy(ActionModeBase mode);
    }
}
