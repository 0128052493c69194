/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not on Maven Central): only the
 * members that TransYslActivity calls, written from those calls. See CombinedChart.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets of one kind and the X range they span. */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> sets = new ArrayList<>();

    public void addDataSet(T set) {
        // MPAndroidChart skips a null set; this stub adds it.
        sets.add(set);
    }

    public int getDataSetCount() {
        return sets.size();
    }

    public T getDataSetByIndex(int index) {
        return sets.get(index);
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getX());
            }
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getX());
            }
        }
        return max;
    }
}
