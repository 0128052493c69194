/*
 * A callback pair that receives a result string on success or on failure.
 */
package com.dradeno.yygk.app.post.modules.views;

public interface IHttpResponse {


    public void onSuccess(String result);

    public void onFailure(String result);
}
