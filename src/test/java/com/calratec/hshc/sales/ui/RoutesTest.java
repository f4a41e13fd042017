/*
 * Loads the generated route group into a map, expects more than 80 paths, and navigates to each
 * one from the application context. Activity routes must start an intent for their destination
 * class; the others must return an object of exactly that class.
 */
package com.calratec.hshc.sales.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$hswk;
import com.calratec.hshc.sales.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Every path of the route table reaches its screen. */
public class RoutesTest extends AppTest {

    @Test
    public void everyPathNavigates() {
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$hswk().loadInto(atlas);
        assertTrue(atlas.size() > 80);
        for (Map.Entry<String, RouteMeta> route : atlas.entrySet()) {
            RouteMeta meta = route.getValue();
            Object target = ARouter.getInstance().build(route.getKey()).navigation(RuntimeEnvironment.getApplication());
            if (meta.getType() == RouteType.ACTIVITY) {
                // Taking the started intent off the queue after each navigation keeps the next
                // route's check from seeing it.
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(meta.getPath(), meta.getDestination().getName(), started.getComponent().getClassName());
            } else {
                assertEquals(meta.getPath(), meta.getDestination(), target == null ? null : target.getClass());
            }
        }
    }
}
