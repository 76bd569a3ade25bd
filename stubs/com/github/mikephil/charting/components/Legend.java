// Stand-in for MPAndroidChart v2's com.github.mikephil.charting.components.Legend (not served here):
// only whether the legend is drawn, which the app turns off.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
