package com.b.animation;

import android.view.View;

import com.b.animation.proxy.AnimationProxy;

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
            AnimationProxy.getProxy(paramView).setAlpha(paramFloat);
            return;
        }
        PreHoneycombViewSetter.setAlpha(paramView, paramFloat);
    }
    
    public static void setPivotX(View paramView, float paramFloat)
    {
        if (AnimationProxy.useFallback) {
            AnimationProxy.getProxy(paramView).setPivotX(paramFloat);
            return;
        }
        PreHoneycombViewSetter.setPivotX(paramView, paramFloat);
    }
    
    public static void setPivotY(View paramView, float paramFloat)
    {
        if (AnimationProxy.useFallback) {
            AnimationProxy.getProxy(paramView).setPivotY(paramFloat);
            return;
        }
        PreHoneycombViewSetter.setPivotY(paramView, paramFloat);
    }
    
    public static void setScaleX(View paramView, float paramFloat)
    {
        if (AnimationProxy.useFallback) {
            AnimationProxy.getProxy(paramView).setScaleX(paramFloat);
            return;
        }
        PreHoneycombViewSetter.setScaleX(paramView, paramFloat);
    }
    
    public static void setScaleY(View paramView, float paramFloat)
    {
        if (AnimationProxy.useFallback) {
            AnimationProxy.getProxy(paramView).setScaleY(paramFloat);
            return;
        }
        PreHoneycombViewSetter.setScaleY(paramView, paramFloat);
    }
    
    public static void setTranslationX(View paramView, float paramFloat)
    {
        if (AnimationProxy.useFallback) {
            AnimationProxy.getProxy(paramView).setTranslationX(paramFloat);
            return;
        }
        PreHoneycombViewSetter.setTranslationX(paramView, paramFloat);
    }
    
    public static void setTranslationY(View paramView, float paramFloat)
    {
        if (AnimationProxy.useFallback) {
            AnimationProxy.getProxy(paramView).setTranslationY(paramFloat);
            return;
        }
        PreHoneycombViewSetter.setTranslationY(paramView, paramFloat);
    }
}
