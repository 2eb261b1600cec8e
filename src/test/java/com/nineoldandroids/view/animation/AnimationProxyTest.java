/*
 * Checks the matrix and alpha that AnimationProxy puts into a Transformation, and that getProxy
 * returns one cached proxy per view only while that proxy is the view's animation.
 */
package com.nineoldandroids.view.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fallback that ViewHelper takes below API 11, which this API level never takes by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimationProxyTest {

    @Test
    public void scalesAboutPivotThenTranslates() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The 100×50 bounds give a pivot at the centre, (50, 25). Scaling by 2 about x = 50 and
        // then shifting by 10 maps x = 0 to −40 and x = 100 to 160, while y is unchanged.
        view.layout(0, 0, 100, 50);
        AnimationProxy proxy = AnimationProxy.getProxy(view);
        proxy.setScaleX(2.0f);
        proxy.setTranslationX(10.0f);
        proxy.setAlpha(0.5f);

        Transformation transformation = new Transformation();
        // Even at interpolated time 0, the expected matrix and alpha carry the full values that
        // were set.
        proxy.applyTransformation(0.0f, transformation);
        float[] corners = {0.0f, 0.0f, 100.0f, 50.0f};
        transformation.getMatrix().mapPoints(corners);

        assertEquals(-40.0f, corners[0], 0.001f);
        assertEquals(0.0f, corners[1], 0.001f);
        assertEquals(160.0f, corners[2], 0.001f);
        assertEquals(50.0f, corners[3], 0.001f);
        assertEquals(0.5f, transformation.getAlpha(), 0.0f);

        // With the pivot at 0, x = 100 scales to 200, and the translation moves it to 210.
        proxy.setPivotX(0.0f);
        proxy.setPivotY(0.0f);
        transformation = new Transformation();
        proxy.applyTransformation(0.0f, transformation);
        corners = new float[]{100.0f, 50.0f};
        transformation.getMatrix().mapPoints(corners);
        assertEquals(210.0f, corners[0], 0.001f);
    }

    @Test
    public void proxyLastsWhileItIsTheViewsAnimation() {
        View view = new View(RuntimeEnvironment.getApplication());
        AnimationProxy proxy = AnimationProxy.getProxy(view);
        // Asking again for the same view returns the same proxy.
        assertSame(proxy, AnimationProxy.getProxy(view));

        // Once another animation is set on the view, getProxy must build a new proxy.
        view.setAnimation(new AlphaAnimation(0.0f, 1.0f));
        assertNotSame(proxy, AnimationProxy.getProxy(view));
    }
}
