/*
 * A deprecated interface with two argument-free notifications, onHide and onShow.
 */
package actionmode;

@Deprecated
public interface ActionModeVisibilityListener {

    void onHide();

    void onShow();
}
