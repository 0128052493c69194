/*
 * An empty class: it declares no fields, methods or constructors.
 */
package com.dradeno.yygk.app.post.constans;

public class ConstansMsg {
}
