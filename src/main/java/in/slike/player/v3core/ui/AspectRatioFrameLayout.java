/*
 * Measures itself in two passes. The first pass is a normal FrameLayout measure; then, when the
 * ratio is positive and the mode is not 3, it measures again with exact sizes worked out from the
 * first pass and the ratio. Both setters call requestLayout only when the value really changes, so
 * setting the same value again costs no layout pass.
 */
package in.slike.player.v3core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that sizes itself to the video's aspect ratio. Resize modes: 0 fit, 1 fixed width,
 * 2 fixed height, 3 fill, 4 zoom (crop to fill).
 */
public class AspectRatioFrameLayout extends FrameLayout {
    private float aspectRatio;
    private int resizeMode;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float ratio) {
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    public void setResizeMode(int mode) {
        if (resizeMode != mode) {
            resizeMode = mode;
            requestLayout();
        }
    }

    public int getResizeMode() {
        return resizeMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An unset or non-positive ratio, or fill mode 3, keeps the plain FrameLayout measurement.
        if (aspectRatio <= 0 || resizeMode == 3) return;
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        // Stops here so the ratio below never divides by a zero height.
        if (width == 0 || height == 0) return;
        float viewRatio = (float) width / height;
        if (resizeMode == 1) height = (int) (width / aspectRatio);
        else if (resizeMode == 2) width = (int) (height * aspectRatio);
        else if (resizeMode == 4) {
            // Zoom example: in a 1080x1080 view with a ratio of 1.78 (wider than 1.0), the width
            // grows to about 1920 and the height stays at 1080, so the video overflows and is
            // cropped.
            if (aspectRatio > viewRatio) width = (int) (height * aspectRatio);
            else height = (int) (width / aspectRatio);
        } else {
            // Fit example: with the same 1080x1080 view and 1.78 ratio, the height shrinks to
            // about 607 and the width stays at 1080, so the whole frame shows with bars.
            if (aspectRatio > viewRatio) height = (int) (width / aspectRatio);
            else width = (int) (height * aspectRatio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
