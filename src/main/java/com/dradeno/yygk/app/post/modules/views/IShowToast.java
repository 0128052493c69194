package com.dradeno.yygk.app.post.modules.views;

/**
 * Description:页面toast通用方法
 */
public interface IShowToast {

    /**
     * Toast.LENGTH_LONG
     * @param content
     */
    public void showLongToast(String content);

    /**
     *Toast.LENGTH_SHORT
     * @param content
     */
    public void showShortToast(String content);
}
