// Stand-in for android-gif-drawable (not served here; its native decoder can't load on the JVM): plays a GIF resource with android.graphics.Movie, or shows its first frame.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable {
    private final Movie movie;
    private final Bitmap firstFrame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final long startTime = SystemClock.uptimeMillis();
    private float speed = 1f;

    public GifDrawable(Resources res, int id) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = res.openRawResource(id)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        byte[] data = bytes.toByteArray();
        Movie decoded = null;
        try {
            decoded = Movie.decodeByteArray(data, 0, data.length);
        } catch (Throwable e) {
            // no Movie decoder (as on the JVM): the first frame is shown
        }
        movie = decoded != null && decoded.duration() > 0 ? decoded : null;
        firstFrame = movie == null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
        if (movie == null && firstFrame == null) {
            throw new IOException("cannot decode GIF resource " + id);
        }
    }

    /**
     * Any factor is accepted, unlike android-gif-drawable, which throws IllegalArgumentException
     * when the factor is not positive; here zero freezes on the first frame.
     */
    public void setSpeed(float factor) { speed = factor; }

    @Override public int getIntrinsicWidth() { return movie != null ? movie.width() : firstFrame.getWidth(); }
    @Override public int getIntrinsicHeight() { return movie != null ? movie.height() : firstFrame.getHeight(); }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (movie == null) {
            canvas.drawBitmap(firstFrame, null, bounds, paint);
            return;
        }
        // The GIF always loops here, whereas android-gif-drawable stops once the GIF's loop count
        // is reached.
        movie.setTime((int) ((SystemClock.uptimeMillis() - startTime) * speed % movie.duration()));
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / (float) movie.width(), bounds.height() / (float) movie.height());
        movie.draw(canvas, 0, 0, paint);
        canvas.restoreToCount(save);
        invalidateSelf();
    }

    @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
