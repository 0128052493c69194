/*
 * Declares a single no-argument dispose method for implementing classes.
 */
package com.beldalin.common.utils.views.image;

public interface IDisposable
{
	void dispose();
}
