package in.slike.player.v3.renderers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Surface;

/** Surface helpers for the video output. */
public final class EGLUtils {
    private EGLUtils() {
    }

    /** Paints the surface black, so no frame of the last position stays on it. */
    public static void clearSurface(Surface surface) {
        if (surface == null || !surface.isValid()) return;
        try {
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawColor(Color.BLACK);
            surface.unlockCanvasAndPost(canvas);
        } catch (Exception ignored) {
        }
    }
}
