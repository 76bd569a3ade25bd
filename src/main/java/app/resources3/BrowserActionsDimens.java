package app.resources3;

/**
 * Dimension resource ids used by the browser actions context menu.
 */
public final class BrowserActionsDimens {
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;

    static {
        // These literals must equal the ids in the built resources, or lookups get the wrong
        // dimension.
        browser_actions_context_menu_max_width = 2131165939;
        browser_actions_context_menu_min_padding = 2131165940;
    }
}
