/*
 * Stand-in for the race604 WaveDrawable library class (not served by Maven Central), written from
 * its callers: it draws an image faded, and the part below the water line in full colour; the
 * level (0..10000) sets the line, and a sine wave of waveLength x waveHeight moves along it by
 * waveStep pixels a frame.
 */
package app.core.common.widget.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

public class WaveDrawable extends Drawable implements Runnable {

    public Drawable image;
    public int width;
    public int height;
    public int waveLength;
    public int waveHeight;
    public int waveStep;
    public float[] mask = new float[0];
    public int offset;
    public final Paint fadePaint = new Paint();
    public final Path path = new Path();

    public WaveDrawable(Context context, int drawableRes) {
        image = ContextCompat.getDrawable(context, drawableRes);
        width = Math.max(1, image.getIntrinsicWidth());
        height = Math.max(1, image.getIntrinsicHeight());
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        fadePaint.setColorFilter(new ColorMatrixColorFilter(grey));
        fadePaint.setAlpha(90);
        waveStep = 5;
        updateMask(width, width, height / 10);
    }

    /**
     * Keeps one period of the wave: the height above the water line at each x of the period.
     */
    public void updateMask(int width, int length, int height) {
        waveLength = Math.max(1, length);
        waveHeight = height;
        mask = new float[waveLength];
        for (int x = 0; x < waveLength; x++) {
            mask[x] = (float) (height / 2.0 * Math.sin(2 * Math.PI * x / waveLength));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int level = getLevel();
        canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, fadePaint);
        image.setBounds(bounds);
        image.draw(canvas);
        canvas.restore();
        if (level <= 0) {
            return;
        }
        float line = bounds.bottom - bounds.height() * Math.min(level, 10000) / 10000f;
        path.reset();
        path.moveTo(bounds.left, bounds.bottom);
        for (int x = 0; x <= bounds.width(); x++) {
            path.lineTo(bounds.left + x, line - mask[(x + offset) % waveLength]);
        }
        path.lineTo(bounds.right, bounds.bottom);
        path.close();
        canvas.save();
        canvas.clipPath(path);
        image.draw(canvas);
        canvas.restore();
        if (waveStep > 0 && level < 10000) {
            offset = (offset + waveStep) % waveLength;
            unscheduleSelf(this);
            scheduleSelf(this, SystemClock.uptimeMillis() + 16);
        }
    }

    @Override
    public void run() {
        invalidateSelf();
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        image.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        image.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
