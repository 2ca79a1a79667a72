// Replacement for the simplecropview library's CropImageView, which no registry serves: an
// ImageView that crops the largest centred frame of the chosen ratio from its image, and turns
// the image by 90 degrees. It has only the members that this app calls.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode {
        FREE, SQUARE, FIT_IMAGE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, CIRCLE, CIRCLE_SQUARE, CUSTOM
    }

    public enum RotateDegrees {
        ROTATE_90D, ROTATE_M90D
    }

    private Bitmap source;
    private CropMode cropMode = CropMode.SQUARE;
    private int ratioX = 1;
    private int ratioY = 1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        switch (mode) {
            case RATIO_3_4:
                setRatio(3, 4);
                break;
            case RATIO_4_3:
                setRatio(4, 3);
                break;
            case RATIO_9_16:
                setRatio(9, 16);
                break;
            case RATIO_16_9:
                setRatio(16, 9);
                break;
            default:
                setRatio(1, 1);
                break;
        }
    }

    public void setCustomRatio(int x, int y) {
        cropMode = CropMode.CUSTOM;
        setRatio(x, y);
    }

    private void setRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
    }

    public void rotateImage(RotateDegrees degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees == RotateDegrees.ROTATE_90D ? 90 : -90);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }

    /**
     * FREE and FIT_IMAGE give the whole image; the other modes the largest centred frame of their
     * ratio. CIRCLE clears the corners outside the inscribed circle.
     */
    public Bitmap getCroppedBitmap() {
        int width = source.getWidth();
        int height = source.getHeight();
        if (cropMode == CropMode.FREE || cropMode == CropMode.FIT_IMAGE) {
            return Bitmap.createBitmap(source, 0, 0, width, height);
        }
        int frameWidth = width;
        int frameHeight = height;
        if ((long) width * ratioY > (long) height * ratioX) {
            frameWidth = height * ratioX / ratioY;
        } else {
            frameHeight = width * ratioY / ratioX;
        }
        Bitmap frame = Bitmap.createBitmap(source, (width - frameWidth) / 2, (height - frameHeight) / 2, frameWidth, frameHeight);
        if (cropMode != CropMode.CIRCLE) {
            return frame;
        }
        Bitmap circle = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(frameWidth / 2f, frameHeight / 2f, frameWidth / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(frame, 0, 0, paint);
        return circle;
    }
}
