/*
 * Emulates view transform properties by attaching a zero-length, fill-after Animation to a view.
 * Each setter stores alpha, pivot, scale or translation, and applyTransformation rebuilds the
 * drawing matrix from those stored values when the view is drawn. getProxy keeps one proxy per
 * view in a weak map, so callers fetch it there rather than constructing one. Geometry setters
 * capture the old bounds first, change the value, then invalidate the union of old and new bounds
 * in the parent so both regions repaint.
 */
package com.nineoldandroids.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class AnimationProxy
  extends Animation
{
  // Below API 11 views have no transform properties, so an Animation applies them instead.
  public static final boolean useFallback = Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.HONEYCOMB;
  /**
   * Keyed weakly by view, so an entry can go once its view is collected; the proxy's own fields
   * reach the view only through viewRef.
   */
  private static final WeakHashMap proxies = new WeakHashMap();
  private boolean hasPivot;
  private float pivotX;
  private float pivotY;
  private float rotationX;
  private float rotationY;
  private float rotationZ;
  private float translationX;
  private float translationY;
  private final Camera camera = new Camera();
  private float alpha = 1.0F;
  private float scaleX = 1.0F;
  private float scaleY = 1.0F;
  private final RectF boundsRect = new RectF();
  private final RectF tempBounds = new RectF();
  private final Matrix matrix = new Matrix();
  private final WeakReference viewRef;
  
  /**
   * Zero duration with fillAfter keeps the transformation applied after the animation ends, and
   * setAnimation makes the view draw through it.
   */
  private AnimationProxy(View paramView)
  {
    setDuration(0L);
    setFillAfter(true);
    paramView.setAnimation(this);
    this.viewRef = new WeakReference(paramView);
  }
  
  /**
   * Reuses the cached proxy only while it is still the view's current animation; if another
   * animation replaced it, a new proxy starting from identity values is attached and cached.
   */
  public static AnimationProxy getProxy(View paramView)
  {
    AnimationProxy localAnimationProxy = (AnimationProxy)proxies.get(paramView);
    if ((localAnimationProxy == null) || (localAnimationProxy != paramView.getAnimation()))
    {
      localAnimationProxy = new AnimationProxy(paramView);
      proxies.put(paramView, localAnimationProxy);
    }
    return localAnimationProxy;
  }
  
  private void invalidateOldBounds()
  {
    View localView = (View)this.viewRef.get();
    if (localView != null) {
      computeBounds(this.boundsRect, localView);
    }
  }
  
  /**
   * Applies rotation about the pivot first, then scale, then translation; with no pivot set, the
   * pivot is the view centre, for example 50,25 for a 100 by 50 view.
   */
  private void computeMatrix(Matrix paramMatrix, View paramView)
  {
    float width = paramView.getWidth();
    float height = paramView.getHeight();
    boolean hasPivot = this.hasPivot;
    float pivotX;
    if (hasPivot) {
      pivotX = this.pivotX;
    } else {
      pivotX = width / 2.0F;
    }
    float pivotY;
    if (hasPivot) {
      pivotY = this.pivotY;
    } else {
      pivotY = height / 2.0F;
    }
    float rotationX = this.rotationX;
    float rotationY = this.rotationY;
    float rotationZ = this.rotationZ;
    if ((rotationX != 0.0F) || (rotationY != 0.0F) || (rotationZ != 0.0F))
    {
      Camera localCamera = this.camera;
      localCamera.save();
      localCamera.rotateX(rotationX);
      localCamera.rotateY(rotationY);
      localCamera.rotateZ(-rotationZ);
      localCamera.getMatrix(paramMatrix);
      localCamera.restore();
      // Moving the pivot to the origin before the camera rotation and back afterwards makes the
      // rotation turn about the pivot.
      paramMatrix.preTranslate(-pivotX, -pivotY);
      paramMatrix.postTranslate(pivotX, pivotY);
    }
    float scaleX = this.scaleX;
    float scaleY = this.scaleY;
    if ((scaleX != 1.0F) || (scaleY != 1.0F))
    {
      paramMatrix.postScale(scaleX, scaleY);
      // Scaling happens about the origin, and this shift of -pivot*(scale-1) puts the pivot back:
      // with width 100, pivotX 50 and scaleX 2, the pivot moves to 100, then -(0.5)*(200-100)
      // shifts it back to 50.
      paramMatrix.postTranslate(-(pivotX / width) * (width * scaleX - width), -(pivotY / height) * (height * scaleY - height));
    }
    paramMatrix.postTranslate(this.translationX, this.translationY);
  }
  
  /**
   * Maps the unshifted view rectangle through the matrix, then offsets it by the view's left and
   * top to get bounds in parent coordinates.
   */
  private void computeBounds(RectF paramRectF, View paramView)
  {
    paramRectF.set(0.0F, 0.0F, paramView.getWidth(), paramView.getHeight());
    Matrix localMatrix = this.matrix;
    localMatrix.reset();
    computeMatrix(localMatrix, paramView);
    localMatrix.mapRect(paramRectF);
    paramRectF.offset(paramView.getLeft(), paramView.getTop());
    // Keeps the edges ordered so union does not treat the rectangle as empty.
    if (paramRectF.right < paramRectF.left)
    {
      float right = paramRectF.right;
      paramRectF.right = paramRectF.left;
      paramRectF.left = right;
    }
    if (paramRectF.bottom < paramRectF.top)
    {
      float top = paramRectF.top;
      paramRectF.top = paramRectF.bottom;
      paramRectF.bottom = top;
    }
  }
  
  private void invalidateParent()
  {
    View localView = (View)this.viewRef.get();
    if ((localView != null) && (localView.getParent() != null))
    {
      RectF localRectF = this.tempBounds;
      computeBounds(localRectF, localView);
      // The union covers both where the view was and where it is now; floor and ceil round outward
      // so partly covered pixels also repaint.
      localRectF.union(this.boundsRect);
      ((View)localView.getParent()).invalidate((int)Math.floor(localRectF.left), (int)Math.floor(localRectF.top), (int)Math.ceil(localRectF.right), (int)Math.ceil(localRectF.bottom));
    }
  }
  
  public void setAlpha(float paramFloat)
  {
    if (this.alpha != paramFloat)
    {
      this.alpha = paramFloat;
      View localView = (View)this.viewRef.get();
      if (localView != null) {
        localView.invalidate();
      }
    }
  }
  
  /**
   * Ignores the interpolated time, since duration is zero, and copies the stored alpha and a
   * freshly built matrix into the transformation.
   */
  @Override
  protected void applyTransformation(float paramFloat, Transformation paramTransformation)
  {
    View localView = (View)this.viewRef.get();
    if (localView != null)
    {
      paramTransformation.setAlpha(this.alpha);
      computeMatrix(paramTransformation.getMatrix(), localView);
    }
  }
  
  public void setPivotX(float paramFloat)
  {
    // Also runs when no pivot was set yet, even for an equal value, because setting one replaces
    // the centred default.
    if ((!this.hasPivot) || (this.pivotX != paramFloat))
    {
      invalidateOldBounds();
      this.hasPivot = true;
      this.pivotX = paramFloat;
      invalidateParent();
    }
  }
  
  public void setPivotY(float paramFloat)
  {
    if ((!this.hasPivot) || (this.pivotY != paramFloat))
    {
      invalidateOldBounds();
      this.hasPivot = true;
      this.pivotY = paramFloat;
      invalidateParent();
    }
  }
  
  public void setScaleX(float paramFloat)
  {
    if (this.scaleX != paramFloat)
    {
      invalidateOldBounds();
      this.scaleX = paramFloat;
      invalidateParent();
    }
  }
  
  public void setScaleY(float paramFloat)
  {
    if (this.scaleY != paramFloat)
    {
      invalidateOldBounds();
      this.scaleY = paramFloat;
      invalidateParent();
    }
  }
  
  public void setTranslationX(float paramFloat)
  {
    if (this.translationX != paramFloat)
    {
      invalidateOldBounds();
      this.translationX = paramFloat;
      invalidateParent();
    }
  }
  
  public void setTranslationY(float paramFloat)
  {
    if (this.translationY != paramFloat)
    {
      invalidateOldBounds();
      this.translationY = paramFloat;
      invalidateParent();
    }
  }
}
