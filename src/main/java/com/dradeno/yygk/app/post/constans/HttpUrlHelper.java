/*
 * Builds full server URLs by joining a root address with fixed endpoint paths. The root comes from
 * getRootUrl, which picks an address from the compile-time ENVIRONMENT constant and lets the
 * app.root.url system property replace it. Every public getter calls getRootUrl again, so a change
 * to the property affects later calls.
 */
package com.dradeno.yygk.app.post.constans;

/**
 * Http链接根路径
 */

public class HttpUrlHelper {
    public static final int PUBLIC = 1;//正式
    public static final int PRIVATE = 2;//测试

    /**
     * Set this to PRIVATE to make getRootUrl pick the test root; any other value falls to the
     * default branch and picks the public root.
     */
    public static final int ENVIRONMENT = PUBLIC;

    // 正式环境http
    private static final String ROOT_URL_PUBLIC = "http://203.0.113.19:7006/app_yzgly";// 统一接口
    public static final String ROOT_URL_PUBLIC_IMG = "http://203.0.113.20/app_yzgly";// 统一接口

    // 测试环境http
    private static final String ROOT_URL_PRIVATE = "http://203.0.113.88:817/app_yzgly";// 统一接口

    private static String getRootUrl() {
        String rootUrl = "";
        switch (ENVIRONMENT) {
            case PRIVATE:
                rootUrl = ROOT_URL_PRIVATE;
                break;
            case PUBLIC:
                rootUrl = ROOT_URL_PUBLIC;
                break;
            default:
                rootUrl = ROOT_URL_PUBLIC;
                break;
        }
        // The system property app.root.url, when set, points the app at another server.
        return System.getProperty("app.root.url", rootUrl);
    }

    public static String getRootUrlFromServer() {
        return null;
    }

    private static interface APIS {
        String REQUEST = "/request";
        String REPORT_INDEX = "/report/index";
        String PIC = "/downPic";
        /**
         * Ends with a query key, so getCldaUrl appends the token right after it, unchanged; a null
         * token ends the URL with the text "null".
         */
        String CLDA = "/home/clda?token=";
        String QWXLS = "/home/qwxls";
        String ZTCLS = "/home/ztcls";
        String QWFBL = "/home/qwfbl";
        String QWYSL = "/home/qwysl";
        String POINT_LOCUS = "/task/pcjhjk";
    }

    /**
     * Returns the bare root with no endpoint path appended.
     */
    public static String getUrl() {
        return "" + getRootUrl();
    }

    public static String getRequestUrl() {
        return getRootUrl() + APIS.REQUEST;
    }

    public static String getReportIndexUrl() {
        return getRootUrl() + APIS.REPORT_INDEX;
    }

    public static String getPicUrl() {
        return getRootUrl() + APIS.PIC;
    }

    public static String getCldaUrl(String token) {
        return getRootUrl() + APIS.CLDA + token;
    }

    public static String getQwxlsUrl() {
        return getRootUrl() + APIS.QWXLS;
    }

    public static String getZtclsUrl() {
        return getRootUrl() + APIS.ZTCLS;
    }

    public static String getQwfblUrl() {
        return getRootUrl() + APIS.QWFBL;
    }

    public static String getQwyslUrl() {
        return getRootUrl() + APIS.QWYSL;
    }

    public static String getPointLocusUrl() {
        return getRootUrl() + APIS.POINT_LOCUS;
    }
}
