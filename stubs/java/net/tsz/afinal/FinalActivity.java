/*
 * Stand-in for afinal's FinalActivity (afinal is on no package registry): an Activity whose
 * setContentView fills every field marked with @ViewInject(id) by findViewById and binds the named
 * click method. Only the members this project calls.
 */
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import net.tsz.afinal.annotation.view.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FinalActivity extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initInjectedView(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initInjectedView(this);
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        initInjectedView(this);
    }

    /** Fills the @ViewInject fields of the activity's own class and its superclasses. */
    public static void initInjectedView(final Activity activity) {
        for (Class<?> type = activity.getClass(); type != FinalActivity.class && type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = activity.findViewById(inject.id());
                try {
                    field.setAccessible(true);
                    field.set(activity, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (view != null && inject.click().length() > 0) {
                    view.setOnClickListener(new ClickMethod(activity, inject.click()));
                }
            }
        }
    }

    private static class ClickMethod implements View.OnClickListener {
        private final Object target;
        private final String name;

        ClickMethod(Object target, String name) {
            this.target = target;
            this.name = name;
        }

        @Override
        public void onClick(View v) {
            try {
                Method method = target.getClass().getMethod(name, View.class);
                method.invoke(target, v);
            } catch (Exception e) {
                throw new IllegalStateException("click method " + name, e);
            }
        }
    }
}
