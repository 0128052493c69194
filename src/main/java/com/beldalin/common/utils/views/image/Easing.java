/*
 * Maps elapsed time within a duration to an eased value; Cubic implements all three curves.
 */
package com.beldalin.common.utils.views.image;

public interface Easing
{
	double easeOut(double time, double start, double end, double duration);
	double easeIn(double time, double start, double end, double duration);
	double easeInOut(double time, double start, double end, double duration);
}
