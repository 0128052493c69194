/*
 * String keys for HTTP request parameters and response fields, plus the response status values.
 * STATUS_OK and STATUS_ERROR are strings, so a state read under STATE must be compared with
 * equals, not as a number.
 */
package com.dradeno.yygk.app.post.constans;

/**
 * Http链接拼接参数常量
 */

public class HttpApiConstants {

    //http请求状态 成功
    public static final String STATUS_OK = "1";
    //http请求状态 失败
    public static final String STATUS_ERROR = "0";
    //http状态码
    public static final String STATE = "result";
    //返回数据
    public static final String DATA = "data";
    //返回信息
    public static final String MSG_DESC = "messageDesc";
    //当前记录数
    public static final String RECORD_COUNT = "recordCount";
    //总页码
    public static final String PAGE_COUNT = "pageCount";
    //用户ID
    public static final String USER_ID = "userid";
    //登录参数
    public static final String USER_CODE = "username";
    public static final String PASSWORD = "password";
    public static final String USER_NAME = "peoplename";
    public static final String PHONE = "tel";
    //注册用户名
    public static final String REGNAME = "regName";
    public static final String DRIVER_ID = "DriverID";
    public static final String TYPE = "type";
    /**
     * The text "null", not a Java null reference, so it matches a field whose value arrived as
     * that word.
     */
    public static final String NULL = "null";
    //页码
    public static final String PAGE_INDEX = "CurPage";
    public static final String PAGE_SIZE = "PageSize";
    //新密码
    public static final String NEW_PASSWORD = "NewPassword";

}
