/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not on Maven Central): only the
 * members that TransYslActivity calls, written from those calls. See CombinedChart.
 */
package com.github.mikephil.charting.components;

/** A part of the chart that can be switched off. */
public abstract class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
