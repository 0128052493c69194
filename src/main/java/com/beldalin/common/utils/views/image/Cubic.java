/*
 * Cubic easing curves in which end is the change added to start, so each curve reaches start+end
 * when time equals duration. easeIn at half the duration, with start 0 and end 100, gives 12.5.
 */
package com.beldalin.common.utils.views.image;

public class Cubic implements Easing
{

    public Cubic() {
    }

    @Override
    public double easeOut(double time, double start, double end, double duration)
    {
        return end*((time=time/duration-1)*time*time + 1) + start;
    }
    
    @Override
	public double easeIn(double time, double start, double end, double duration)
    {
        return end*(time/=duration)*time*time + start;
    }
    
    @Override
	public double easeInOut(double time, double start, double end, double duration)
    {
        // Time is rescaled in half-durations: a value under 1 is the accelerating first half, and
        // the midpoint gives start+end/2.
        if ((time/=duration/2) < 1) return end/2*time*time*time + start;
        return end/2*((time-=2)*time*time + 2) + start;
    }
}
