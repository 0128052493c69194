/*
 * Contract for views that can be shown and hidden on request.
 */
package com.dradeno.yygk.app.post.modules.widget;

public interface ViewBaseAction {
	void show();

	void hide();
}
