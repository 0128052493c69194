/*
 * Stand-in for afinal's @ViewInject (afinal is on no package registry): marks an Activity field that
 * FinalActivity.setContentView fills with the view of the given id, with an optional click method.
 */
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int id();

    /** Name of a public method (View) of the activity called when the view is clicked; "" for none. */
    String click() default "";
}
