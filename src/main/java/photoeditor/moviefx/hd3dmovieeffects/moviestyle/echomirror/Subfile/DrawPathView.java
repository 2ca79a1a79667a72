/*
 * Lets the user trace a closed outline over a bitmap with a finger and then zoom the result.
 * onTouch appends each touch point to the static points list while drawing mode is on. Once the
 * trace returns near its start, or is lifted with enough points, onTouch appends the start point
 * and switches drawing mode off, and nothing in this class turns it back on. After that, touches
 * go to a ScaleGestureDetector whose ScaleListener updates the scale field. On every invalidate,
 * onDraw reads bitmap, points and scale, and draws the image plus a dashed, shadowed curve through
 * the points.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.Subfile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DrawPathView extends View implements View.OnTouchListener {
    /**
     * bitmap and points are static, so all instances share them. Each new view replaces the bitmap
     * and starts an empty points list, which drops any earlier outline.
     */
    static Bitmap bitmap;
    public static List<Point> points;
    private Paint strokePaint;
    ViewGroup.LayoutParams layoutParams;
    Context context;
    int pointStep = 2;
    boolean flagValue = false;
    boolean firstPointSet = false;
    boolean drawing = true;
    Point firstPoint = null;
    Point lastPoint = null;
    Paint paint = new Paint();
    /**
     * Zoom factor applied to the whole canvas in onDraw. Only ScaleListener changes it, and it is
     * kept between 0.1 and 5.
     */
    private float scale = 1.0f;
    int imageWidth;
    int imageHeight;
    int screenWidth;
    int screenHeight;
    int offsetX;
    int offsetY;
    private ScaleGestureDetector scaleDetector;

    public DrawPathView(Context context, Bitmap newBitmap) {
        super(context);
        bitmap = newBitmap;
        this.imageWidth = bitmap.getWidth();
        this.imageHeight = bitmap.getHeight();
        System.out.println("img_width" + this.imageWidth + "img_height" + this.imageHeight);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        // The offsets hold the screen space left over beside and below the image when it fits;
        // when the image is larger than the screen they stay zero.
        if (this.imageWidth <= this.screenWidth) {
            this.offsetX = this.screenWidth - this.imageWidth;
        }
        if (this.imageHeight <= this.screenHeight) {
            this.offsetY = this.screenHeight - this.imageHeight;
        }
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // Dashes are 10 px drawn and 20 px gap, starting 5 px into the pattern.
        this.strokePaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 20.0f}, 5.0f));
        this.strokePaint.setStrokeWidth(5.0f);
        this.strokePaint.setColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Stroke shadows only render on a software layer on older hardware-accelerated
            // canvases.
            setLayerType(View.LAYER_TYPE_SOFTWARE, this.strokePaint);
        }
        // Integer.MIN_VALUE is the ARGB color 0x80000000, half-transparent black, giving a soft
        // shadow 6 px right and down.
        this.strokePaint.setShadowLayer(5.5f, 6.0f, 6.0f, Integer.MIN_VALUE);
        this.layoutParams = new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        setOnTouchListener(this);
        points = new ArrayList<>();
        this.firstPointSet = false;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    // True when pt1 lies within 3 px of pt2 and enough points have been recorded.
    private boolean isNearPoint(Point pt1, Point pt2) {
        // The strict comparisons accept offsets of -2 to +2 on each axis. The size test stops a
        // trace from closing as soon as it starts, since its first points lie next to the start
        // point.
        return pt2.x - 3 < pt1.x && pt1.x < pt2.x + 3 && pt2.y - 3 < pt1.y && pt1.y < pt2.y + 3 && points.size() >= 10;
    }

    /**
     * Always returns true and changes no state, so the calls in onTouch have no effect.
     */
    public static boolean isComplete() {
        return true;
    }

    /**
     * Returns flagValue as it stands; this class only initializes it to false.
     */
    public boolean getBooleanValue() {
        return this.flagValue;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Scaling before any drawing makes the bitmap and the outline zoom together about the
        // top-left corner, so they stay aligned.
        canvas.scale(this.scale, this.scale);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        Path path = new Path();
        boolean firstPoint = true;
        int i = 0;
        // The path is rebuilt each frame, stepping two points at a time. An even index that is not
        // last is the quadratic control point, and the next point is the end point; a last even
        // index gets a straight line. With p0..p5 this gives moveTo p0, quadTo p2 to p3, quadTo p4
        // to p5.
        while (i < points.size()) {
            Point point = points.get(i);
            if (firstPoint) {
                firstPoint = false;
                path.moveTo(point.x, point.y);
            } else if (i < points.size() - 1) {
                Point next = points.get(i + 1);
                path.quadTo(point.x, point.y, next.x, next.y);
            } else {
                // lastPoint is set here only when the list length is odd, because only then does
                // the loop land on the final index.
                this.lastPoint = points.get(i);
                path.lineTo(point.x, point.y);
            }
            i += 2;
        }
        canvas.drawPath(path, this.strokePaint);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Point currentPoint = new Point();
        // Coordinates are view pixels truncated to int and not divided by scale. Zooming is only
        // possible after drawing ends, so recorded points always use scale 1.
        currentPoint.x = (int) event.getX();
        currentPoint.y = (int) event.getY();
        if (this.drawing) {
            if (this.firstPointSet) {
                // The start point object itself is appended, so the path ends exactly where it
                // began.
                if (isNearPoint(this.firstPoint, currentPoint)) {
                    points.add(this.firstPoint);
                    this.drawing = false;
                    isComplete();
                } else if (currentPoint.x <= this.imageWidth && currentPoint.y <= this.imageHeight) {
                    points.add(currentPoint);
                }
            } else if (currentPoint.x <= this.imageWidth && currentPoint.y <= this.imageHeight) {
                points.add(currentPoint);
            }
            // The first touch becomes the start point even if it lay outside the image and was not
            // recorded.
            if (!this.firstPointSet) {
                this.firstPoint = currentPoint;
                this.firstPointSet = true;
            }
        } else {
            this.scaleDetector.onTouchEvent(event);
        }
        invalidate();
        // On lift, an outline of more than 12 points that does not end near the start is closed by
        // appending the start point.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.lastPoint = currentPoint;
            // Lifting with 12 or fewer points leaves drawing on, so the next touch continues the
            // same outline. For example, lifting far from the start after 20 points appends the
            // start point as the 21st point and closes the shape.
            if (this.drawing && points.size() > 12 && !isNearPoint(this.firstPoint, this.lastPoint)) {
                this.drawing = false;
                points.add(this.firstPoint);
                isComplete();
            }
        }
        // Returning true consumes every event, so this view receives the rest of each gesture.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        DrawPathView owner;

        private ScaleListener(DrawPathView drawPathView) {
            this.owner = drawPathView;
        }

        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is relative to the previous scale event, so multiplying accumulates the
            // zoom. For example, scale 4 times factor 1.5 gives 6, which the next line clamps to
            // 5.
            this.owner.scale = this.owner.scale * detector.getScaleFactor();
            this.owner.scale = Math.max(0.1f, Math.min(this.owner.scale, 5.0f));
            this.owner.invalidate();
            return true;
        }
    }
}
