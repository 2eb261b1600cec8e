/*
 * Routes each property write on a view to one of two setter paths, picked by
 * AnimationProxy.useFallback. On the fallback path, getProxy finds or creates the view's proxy,
 * which stores the value, repaints the affected area and reapplies all stored values each time the
 * view draws. All seven methods share this shape, differing only in the property passed through.
 */
package com.nineoldandroids.view;

import android.view.View;

import com.nineoldandroids.view.animation.AnimationProxy;

/**
 * Static entry points for setting view transform properties. Below API 11 each call goes through
 * the view's AnimationProxy; otherwise it goes straight to the view's own setters.
 */
public final class ViewHelper
{
    public static void setAlpha(View paramView, float paramFloat)
    {
        // useFallback is fixed when AnimationProxy loads, so every call on one device takes the
        // same branch.
        if (AnimationProxy.useFallback) {
            // The proxy ignores a value equal to the one it holds, so repeating a call causes no
            // repaint.
            AnimationProxy.getProxy(paramView).setAlpha(paramFloat);
            return;
        }
        HoneycombViewSetter.setAlpha(paramView, paramFloat);
    }
    
    public static void setPivotX(View paramView, float paramFloat)
    {
        if (AnimationProxy.useFallback) {
            // A new proxy installs itself with setAnimation, so any call on this path can replace
            // an animation the view was running.
            AnimationProxy.getProxy(paramView).setPivotX(paramFloat);
            return;
        }
        HoneycombViewSetter.setPivotX(paramView, paramFloat);
    }
    
    public static void setPivotY(View paramView, float paramFloat)
    {
        if (AnimationProxy.useFallback) {
            AnimationProxy.getProxy(paramView).setPivotY(paramFloat);
            return;
        }
        HoneycombViewSetter.setPivotY(paramView, paramFloat);
    }
    
    public static void setScaleX(View paramView, float paramFloat)
    {
        if (AnimationProxy.useFallback) {
            AnimationProxy.getProxy(paramView).setScaleX(paramFloat);
            return;
        }
        HoneycombViewSetter.setScaleX(paramView, paramFloat);
    }
    
    public static void setScaleY(View paramView, float paramFloat)
    {
        if (AnimationProxy.useFallback) {
            AnimationProxy.getProxy(paramView).setScaleY(paramFloat);
            return;
        }
        HoneycombViewSetter.setScaleY(paramView, paramFloat);
    }
    
    public static void setTranslationX(View paramView, float paramFloat)
    {
        if (AnimationProxy.useFallback) {
            // Translation is applied after rotation and scale, so the view moves by exactly this
            // many pixels in its parent.
            AnimationProxy.getProxy(paramView).setTranslationX(paramFloat);
            return;
        }
        HoneycombViewSetter.setTranslationX(paramView, paramFloat);
    }
    
    public static void setTranslationY(View paramView, float paramFloat)
    {
        if (AnimationProxy.useFallback) {
            AnimationProxy.getProxy(paramView).setTranslationY(paramFloat);
            return;
        }
        HoneycombViewSetter.setTranslationY(paramView, paramFloat);
    }
}
