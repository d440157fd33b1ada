/*
 * Paint subclass that clamps alpha to 0–255 and ignores text locale changes. Some constructors
 * also install a PorterDuff transfer mode.
 */
package app.lottie.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import com.airbnb.lottie.utils.MiscUtils;

public class ClampedPaint extends Paint {
    public ClampedPaint() {
    }

    public ClampedPaint(int flags) {
        super(flags);
    }

    public ClampedPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public ClampedPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int alpha) {
        // For example, alpha 300 clamps to 255 and -5 clamps to 0. The mask 16777215 keeps the low
        // 24 RGB bits of the current color, so only the alpha byte changes.
        if (Build.VERSION.SDK_INT < 30) {
            // Below API 30 the alpha is written into the color's top byte.
            setColor((MiscUtils.clamp(alpha, 0, 255) << 24) | (getColor() & 16777215));
        } else {
            // On API 30 and later the same clamped value goes to the platform setter.
            super.setAlpha(MiscUtils.clamp(alpha, 0, 255));
        }
    }

    // Intentionally a no-op.
    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
    }
}
