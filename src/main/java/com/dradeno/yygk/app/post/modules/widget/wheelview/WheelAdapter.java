package com.dradeno.yygk.app.post.modules.widget.wheelview;

/**
 * Wheel adapter interface  
 */
public interface WheelAdapter {
	/**
	 * Gets items count
	 */
	public int getItemsCount();
	
	/**
	 * Gets a wheel item by index
	 * @param index - the item index
	 */
	public String getItem(int index);
	
	/**
	 * Gets maximum item length.
	 */
	public int getMaximumLength();

}
