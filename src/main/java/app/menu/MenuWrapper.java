/*
 * Caches wrapper objects for compat menu items and submenus, keyed by the compat object, so that
 * repeated lookups of the same item return the same MenuItem or SubMenu wrapper. Each cache is
 * created lazily on first use. Subclasses supply the show, hide, cancel and indicator callbacks.
 * The size-based constructor instead puts a float array of twice the size and an int array of the
 * given size into the two cache fields, and then the lookup methods' casts to DataPayload throw
 * ClassCastException.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import com.google.android.material.progressindicator.BaseProgressIndicator$c;

import collection.DataPayload;
import menucompat.CompatMenuItem;
import menucompat.CompatSubMenu;

public abstract class MenuWrapper {

    /**
     * Holds the Context passed to the first constructor, cast back when wrappers are built; it
     * stays null after the size-based constructor.
     */
    public Object context;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public abstract void setIndicatorSpec(BaseProgressIndicator$c callback);

    public abstract void onHideEnd();

    public abstract void hide();

    public abstract void onShowStart();

    public abstract void show();

    public abstract void cancel();

    // Hold the wrapper maps, or a float[] and an int[] when built with a size.
    public Object menuItemWrappers;
    public Object subMenuWrappers;

    public final MenuItem getMenuItemWrapper(MenuItem menuItem) {
        // Only compat items are wrapped; any other MenuItem is returned unchanged.
        if (menuItem instanceof CompatMenuItem) {
            final CompatMenuItem supportMenuItem = (CompatMenuItem)menuItem;
            if ((DataPayload)menuItemWrappers == null) {
                menuItemWrappers = new DataPayload<CompatMenuItem, MenuItem>();
            }
            // A null result means no wrapper has been cached yet; otherwise the cached instance is
            // returned, so each compat item maps to a single wrapper.
            MenuItem wrapper = (MenuItem)((DataPayload)menuItemWrappers).getOrDefault(supportMenuItem, null);
            if (wrapper == null) {
                wrapper = new MenuItemWrapper((Context) context, supportMenuItem);
                ((DataPayload)menuItemWrappers).put(supportMenuItem, wrapper);
            }
            return wrapper;
        } else {
            return menuItem;
        }
    }

    public final SubMenu getSubMenuWrapper(SubMenu subMenu) {
        // Any non-compat SubMenu passes through unwrapped, as with menu items.
        if (subMenu instanceof CompatSubMenu) {
            final CompatSubMenu supportSubMenu = (CompatSubMenu)subMenu;
            if ((DataPayload)subMenuWrappers == null) {
                subMenuWrappers = new DataPayload<>();
            }
            SubMenu wrapper = (SubMenu)((DataPayload)subMenuWrappers).getOrDefault(supportSubMenu, null);
            if (wrapper == null) {
                wrapper = new SubMenuWrapper((Context) context, supportSubMenu);
                ((DataPayload)subMenuWrappers).put(supportSubMenu, wrapper);
            }
            return wrapper;
        } else {
            return subMenu;
        }
    }

    public MenuWrapper(int size) {
        menuItemWrappers = new float[size * 2];
        subMenuWrappers = new int[size];
    }

}
