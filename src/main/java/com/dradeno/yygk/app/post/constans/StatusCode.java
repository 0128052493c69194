package com.dradeno.yygk.app.post.constans;

/**
 * Description:Json解析错误code
 */

public class StatusCode {
    /**
     * JSON key whose int value is checked against STATUS_OK; unlike HttpApiConstants, success here
     * is the number 1, not the string "1".
     */
    public static final String STATUS_STR = "status";//json 状态key 值
    public static final int STATUS_OK = 1;//请求ok
    /**
     * Status value separate from STATUS_OK, returned alongside it under the same "status" key.
     */
    public static final int NEW_VERSION = 6;
}
