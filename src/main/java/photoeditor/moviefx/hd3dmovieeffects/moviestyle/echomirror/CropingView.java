/*
 * Draws a bitmap unscaled at the view's origin and lets the user trace a freehand outline over it.
 * While a finger is on the image, a circle shows the touched area enlarged twofold. One Path is
 * shared by every step: onTouchEvent extends it, onDraw and magnifierSource stroke it as a yellow
 * dashed line, resetBitmap empties it, and cropBitmap closes it and hands the image to getclip.
 * getclip masks the image to the outline, trims it to the outline's bounds, writes it as a PNG
 * through saveCut and returns it. setBitmap must be called before the first touch.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class CropingView extends View {
    Bitmap bitmap;
    private int screenHeight;
    private int screenWidth;
    /**
     * Absolute path of the last PNG written by saveCut; null until a save gets that far.
     */
    String url;
    boolean feather = false;
    float density;
    Context context;
    Paint pathPaint;
    public boolean isFeather() {
        return this.feather;
    }

    public void setFeather(boolean feather) {
        this.feather = feather;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * View coordinates here equal bitmap pixels, because the bitmap is drawn at the origin without
     * scaling.
     */
    Path path;

    public Path getPath() {
        return this.path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public CropingView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    private Shader shader;
    private Paint magnifierPaint;
    private PointF magnifierCenter;
    private Matrix shaderMatrix;
    private Paint borderPaint;
    private void initPaints() {
        this.path = new Path();
        this.pathPaint = new Paint();
        this.pathPaint.setAntiAlias(true);
        this.pathPaint.setColor(Color.YELLOW);
        this.pathPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f, 10.0f, 10.0f}, 0.0f));
        this.pathPaint.setStyle(Paint.Style.STROKE);
        this.pathPaint.setStrokeWidth(4.0f);
        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(Color.RED);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2.0f);
        this.shaderMatrix = new Matrix();
        this.magnifierCenter = new PointF();
        this.magnifierPaint = new Paint();
        this.magnifierPaint.setAntiAlias(true);
        this.magnifierPaint.setStyle(Paint.Style.FILL);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.density = getResources().getDisplayMetrics().density;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * The path is not cleared here, so an existing outline stays over the new image. onDraw
     * replaces this shader whenever the magnifier is shown.
     */
    public void setBitmap(Bitmap bitmap) {
        System.gc();
        this.bitmap = bitmap;
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    private boolean drawMagnifier = false;
    @Override
    protected void onDraw(Canvas canvas) {
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
            canvas.drawPath(this.path, this.pathPaint);
            if (this.drawMagnifier) {
                // Samples a fresh copy of the image with the outline on it, so the stroke being
                // traced shows up enlarged.
                this.shader = new BitmapShader(magnifierSource(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                this.shaderMatrix.reset();
                // Scaling by 2 around the touch point and then shifting by centre minus touch puts
                // the touched pixel at the lens centre. For example, touch (100,200) and centre
                // (756,792) give a shift of (656,592).
                this.shaderMatrix.postScale(2.0f, 2.0f, this.touchX, this.touchY);
                this.shaderMatrix.postTranslate(this.magnifierCenter.x - this.touchX, this.magnifierCenter.y - this.touchY);
                this.magnifierPaint.setShader(this.shader);
                this.magnifierPaint.getShader().setLocalMatrix(this.shaderMatrix);
                // The red ring is drawn first and the filled lens over it, with radius
                // screenWidth/5 (216 on a 1080-wide display). The small ring of radius
                // screenWidth/80 (13 after integer division) marks the touched point.
                canvas.drawCircle(this.magnifierCenter.x, this.magnifierCenter.y, this.screenWidth / 5, this.borderPaint);
                canvas.drawCircle(this.magnifierCenter.x, this.magnifierCenter.y, this.screenWidth / 5, this.magnifierPaint);
                canvas.drawCircle(this.magnifierCenter.x, this.magnifierCenter.y, this.screenWidth / 80, this.borderPaint);
            }
        }
        super.onDraw(canvas);
    }
    /**
     * Allocates a new ARGB_8888 bitmap the size of the image on each call. onDraw calls it on
     * every redraw while the magnifier is shown.
     */
    public Bitmap magnifierSource()
    {
        Bitmap source = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
            canvas.drawPath(this.path, this.pathPaint);

        }
        return source;
    }
    float touchX=0;
    float touchY=0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.touchX = event.getX();
        this.touchY = event.getY();
        // place the magnifier on the opposite side of the touch point
        if (event.getX() <= this.screenWidth / 2) {
            this.magnifierCenter.x = (this.screenWidth / 2) + (this.screenWidth / 5);
        } else if (event.getX() > this.screenWidth / 2) {
            this.magnifierCenter.x = this.screenWidth / 5;
        }
        if (event.getY() <= ((this.screenHeight * 3) / 5) / 2) {
            this.magnifierCenter.y = (((this.screenHeight * 3) / 5) / 2) + (this.screenWidth / 5);
        } else if (event.getY() > ((this.screenHeight * 3) / 5) / 2) {
            this.magnifierCenter.y = this.screenWidth / 5;
        }
        // Actions other than down, up and move only move the magnifier centre, without a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch on or beyond an edge of the bitmap, including an x or y of 0, hides the
                // lens and adds nothing to the path.
                if (this.touchX >= this.bitmap.getWidth() || this.touchY >= this.bitmap.getHeight() || this.touchX <= 0.0f || this.touchY <= 0.0f) {
                    this.drawMagnifier = false;
                } else {
                    this.drawMagnifier = true;
                    // A new finger-down joins the previous stroke with a straight line, so several
                    // strokes build one outline.
                    if (!this.path.isEmpty()) {
                        this.path.lineTo(this.touchX, this.touchY);
                    } else {
                        this.path.moveTo(this.touchX, this.touchY);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                this.drawMagnifier = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.touchX >= this.bitmap.getWidth() || this.touchY >= this.bitmap.getHeight() || this.touchX <= 0.0f || this.touchY <= 0.0f) {
                    this.drawMagnifier = false;
                } else {
                    this.drawMagnifier = true;
                    // When the path is empty, for example after resetBitmap, the outline starts at
                    // this point.
                    if (this.path.isEmpty()) {
                        this.path.moveTo(this.touchX, this.touchY);
                    }
                    this.path.lineTo(this.touchX, this.touchY);
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Closing changes the shared path by joining its last point to its first. getclip also saves
     * the cut to a file.
     */
    public Bitmap cropBitmap() {
        this.path.close();
        return getclip(this.bitmap);
    }

    public void resetBitmap() {
        this.path.reset();
        invalidate();
    }

    /**
     * Fills the outline on a mask 60 pixels wider and taller than the image. The image is then
     * drawn with SRC_IN, so only its pixels inside the outline remain and the rest stay
     * transparent.
     */
    public Bitmap getclip(Bitmap bmpOrg) {
        int featherPadding = 0;
        Bitmap bmpMask = Bitmap.createBitmap(bmpOrg.getWidth() + 60, bmpOrg.getHeight() + 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpMask);
        Paint pMask = new Paint();
        pMask.setAntiAlias(true);
        pMask.setColor(Color.RED);
        Path mPath = new Path();
        // Feathering blurs the mask edge with radius 20. The 30 pixels of padding on the right and
        // bottom keep the soft edge past the bounds.
        if (isFeather()) {
            mPath.moveTo(10.0f, 10.0f);
            pMask.setMaskFilter(new BlurMaskFilter(20.0f, BlurMaskFilter.Blur.NORMAL));
            featherPadding = 30;
        }
        mPath.addPath(this.path);
        RectF rec = new RectF();
        mPath.close();
        // The bounds are the traced outline's alone, without the lone feather start point.
        this.path.computeBounds(rec, true);
        canvas.drawPath(mPath, pMask);
        pMask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmpOrg, 0.0f, 0.0f, pMask);
        int width = (int) Math.abs(rec.left - rec.right);
        int height = (int) Math.abs(rec.top - rec.bottom);
        // Trims only when the bounds are wider than 0 and taller than 5 pixels; otherwise the
        // whole padded mask is returned. Bounds from (100,50) to (400,350) give a 300x300 cut at
        // (100,50), or 330x330 when feathered.
        if (width > 0 && height > 5) {
            bmpMask = Bitmap.createBitmap(bmpMask, (int) rec.left, (int) rec.top, width + featherPadding, height + featherPadding);
        }
        saveCut(bmpMask);
        return bmpMask;
    }

    @SuppressLint({"SimpleDateFormat", "WrongThread"})
    public void saveCut(Bitmap cut) {
        // If the folder cannot be created, opening the stream below throws and the exception is
        // caught.
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/.imagecuts");
        folder.mkdirs();
        // The name is "Cut-" plus a random number from 0 to 9999. An existing file with that name
        // is deleted first, so a repeated number replaces an earlier cut.
        String fname = "Cut-" + new Random().nextInt(10000) + ".png";
        File file = new File(folder, fname);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            cut.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Assigned once compress returns; an exception thrown before this keeps the previous
            // path.
            this.url = file.getAbsolutePath();
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
