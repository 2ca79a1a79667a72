/*
 * A RelativeLayout that draws its children scaled around a pivot point. scale stores the factor
 * and pivot and calls invalidate, and dispatchDraw applies them on the next draw. restore sets the
 * factor back to 1. Only drawing changes; layout and touch handling are inherited unchanged.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.rey.material.widget.RelativeLayout;

public class ZoomableRelativeLayout extends RelativeLayout {

    /**
     * 1 means the children are drawn unscaled. The pivot defaults to (0, 0) until scale sets it.
     */
    float mScaleFactor = 1.f;
    float mPivotX;
    float mPivotY;

    public ZoomableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ZoomableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomableRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore confine the scale to the children's drawing, so the parent's later
        // drawing on this canvas is unaffected.
        canvas.save();
        canvas.scale(mScaleFactor, mScaleFactor, mPivotX, mPivotY);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
    /**
     * Example: with scaleFactor = 2 and pivot (100, 50), a child point at (150, 50) is drawn at
     * (200, 50), since 100 + 2 × (150 − 100) = 200.
     */
    public void scale(float scaleFactor,float pivotX,float pivotY){
        mScaleFactor=scaleFactor;
        mPivotX=pivotX;
        mPivotY=pivotY;
        invalidate();
    }

    public void restore(){
        // The pivot is left as it was, but with a factor of 1 it no longer changes the drawing.
        mScaleFactor=1.f;
        invalidate();
    }
}
