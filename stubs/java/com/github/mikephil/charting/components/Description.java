/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not on Maven Central): only the
 * members that TransYslActivity calls, written from those calls. See CombinedChart.
 */
package com.github.mikephil.charting.components;

/** The description text in the chart's corner; this stand-in draws none, so it only has the switch. */
public class Description extends ComponentBase {
}
