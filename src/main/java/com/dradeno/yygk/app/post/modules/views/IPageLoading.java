/*
 * Declares a pair of calls that show and hide a page loading indicator.
 */
package com.dradeno.yygk.app.post.modules.views;

public interface IPageLoading {

    public void showPageLoding();
    public void hidePageLoading();
}
