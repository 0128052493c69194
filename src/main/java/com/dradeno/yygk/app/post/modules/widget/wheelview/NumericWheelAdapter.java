package com.dradeno.yygk.app.post.modules.widget.wheelview;

/**
 * Numeric wheel adapter: the numbers from minValue to maxValue, each written with format.
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, "%d");
    }

    /**
     * @param format the String.format pattern of an item, e.g. "%02d"
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Both ends count, so 1 to 12 gives 12 items. maxValue below minValue gives no items or a
        // negative count.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        // An index out of range gives null rather than throwing.
        if (index >= 0 && index < getItemsCount()) {
            return String.format(format, minValue + index);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        // This needs at least one item. "%02d" over 0 to 59 gives 2.
        return Math.max(getItem(0).length(), getItem(getItemsCount() - 1).length());
    }
}
