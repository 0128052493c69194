/*
 * Holds one public constant string, DEVCODE, readable without an instance.
 */
package com.dradeno.yygk.app.post.modules.views.ocr;

public class Devcode {
    public static final String DEVCODE="YOUR_DEVCODE";
}
