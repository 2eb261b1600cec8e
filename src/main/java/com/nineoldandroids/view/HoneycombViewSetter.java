/*
 * Seven static pass-throughs, each handing its value unchanged to the matching View setter. The
 * class is final and keeps no state.
 */
package com.nineoldandroids.view;

import android.view.View;

/**
 * Calls View's own property setters, which exist only from API 11. ViewHelper reaches this class
 * only when AnimationProxy.useFallback is false.
 */
final class HoneycombViewSetter
{
    static void setAlpha(View paramView, float paramFloat)
    {
        // Alpha runs from 0, transparent, to 1, opaque.
        paramView.setAlpha(paramFloat);
    }
    
    static void setPivotX(View paramView, float paramFloat)
    {
        // Pivot values are in pixels and only affect later scaling or rotation.
        paramView.setPivotX(paramFloat);
    }
    
    static void setPivotY(View paramView, float paramFloat)
    {
        paramView.setPivotY(paramFloat);
    }
    
    static void setScaleX(View paramView, float paramFloat)
    {
        // Scale is a factor, 1 meaning the view's normal size.
        paramView.setScaleX(paramFloat);
    }
    
    static void setScaleY(View paramView, float paramFloat)
    {
        paramView.setScaleY(paramFloat);
    }
    
    static void setTranslationX(View paramView, float paramFloat)
    {
        // Translation is in pixels and moves only the drawing, not the view's layout position.
        paramView.setTranslationX(paramFloat);
    }
    
    static void setTranslationY(View paramView, float paramFloat)
    {
        paramView.setTranslationY(paramFloat);
    }
}
