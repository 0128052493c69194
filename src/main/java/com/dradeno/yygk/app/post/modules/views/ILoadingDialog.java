/*
 * Declares a pair of calls to show a progress dialog with a message and to hide it.
 */
package com.dradeno.yygk.app.post.modules.views;

/**
 *
 * Description:数据加载进度提示
 */
public interface ILoadingDialog {

    /**
     * 显示加载数据时的提示
     */
    public void showProgressDialog(String message) ;


    public void hideProgressDialog() ;
}
