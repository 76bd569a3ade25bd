/*
 * A list view that shows menu items and runs the tapped one through the menu that initialize
 * stored. A click goes to onItemClick, which fetches the item from the adapter and passes it to
 * invokeItem, and that delegates to the menu's performItemAction. Because of this, initialize must
 * run before any click. The constructor applies a styled background and divider.
 */
package androidx.appcompat.view.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import drawables.DrawableResolver;

public final class ExpandedMenuView extends ListView implements MenuBuilder.ItemInvoker, MenuView, AdapterView.OnItemClickListener {
    /**
     * Attribute ids read in the constructor: index 0 supplies the background and index 1 the
     * divider.
     */
    public static final int[] s = {16842964, 16843049};
    public MenuBuilder mMenu;

    public ExpandedMenuView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 16842868);
    }

    @Override
    public final boolean invokeItem(MenuItemImpl menuItemImpl) {
        // Throws a NullPointerException if initialize has not yet set mMenu.
        return this.mMenu.performItemAction(menuItemImpl, null, 0);
    }

    @Override
    public final void initialize(MenuBuilder menuBuilder) {
        this.mMenu = menuBuilder;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setChildrenDrawingCacheEnabled(false);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Position i indexes the adapter, whose items must be MenuItemImpl or the cast fails.
        invokeItem((MenuItemImpl) getAdapter().getItem(i));
    }

    public int getWindowAnimations() {
        return 0;
    }

    public ExpandedMenuView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet);
        setOnItemClickListener(this);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, s, i, 0);
        if (obtainStyledAttributes.hasValue(0)) {
            int resourceId;
            Drawable drawable;
            // A non-zero resource id is resolved through DrawableResolver; an id of 0 falls back
            // to the attribute's direct drawable value.
            if (obtainStyledAttributes.hasValue(0) && (resourceId = obtainStyledAttributes.getResourceId(0, 0)) != 0) {
                drawable = DrawableResolver.getDrawable(context, resourceId);
            } else {
                drawable = obtainStyledAttributes.getDrawable(0);
            }
            setBackgroundDrawable(drawable);
        }
        if (obtainStyledAttributes.hasValue(1)) {
            int resourceId;
            Drawable drawable;
            // Same resolution as for the background, applied to index 1 for the divider.
            if (obtainStyledAttributes.hasValue(1) && (resourceId = obtainStyledAttributes.getResourceId(1, 0)) != 0) {
                drawable = DrawableResolver.getDrawable(context, resourceId);
            } else {
                drawable = obtainStyledAttributes.getDrawable(1);
            }
            setDivider(drawable);
        }
        // Recycling releases the TypedArray, so it must not be read after this call.
        obtainStyledAttributes.recycle();
    }
}
