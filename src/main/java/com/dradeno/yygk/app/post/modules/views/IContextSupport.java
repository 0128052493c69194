/*
 * Declares one method through which an implementer hands out its Android Context.
 */
package com.dradeno.yygk.app.post.modules.views;

import android.content.Context;

public interface IContextSupport {


    public Context getViewContext();
}
