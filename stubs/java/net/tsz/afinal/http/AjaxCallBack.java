/*
 * Stand-in for afinal's AjaxCallBack (afinal is on no package registry): the callback of FinalHttp.
 * Only the members this project calls.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, String strMsg) {
    }
}
