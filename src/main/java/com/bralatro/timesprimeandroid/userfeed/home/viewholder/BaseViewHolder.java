/*
 * Base RecyclerView view holder with helpers shared by user feed items. The constructor builds the
 * image base URL from the display density and reads six theme colors once, which subclasses then
 * use through the protected fields. The other methods load images with Glide after rewriting URL
 * segments and prefixing IMAGE_URL, show and hide views with animations timed by Handler delays,
 * lighten or darken colors, debounce taps and report non-fatal errors to Crashlytics.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.constants.Images;
import com.bralatro.timesprimeandroid.constants.UrlConstants;
import com.bralatro.timesprimeandroid.utils.DeviceUtils;
import com.bumptech.glide.request.RequestOptions;

import logging.Logger;

import org.apache.commons.lang3.StringUtils;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected Context context;
    /**
     * Base URL plus display density and a trailing slash; each URL-based loader prepends it to the
     * relative path it is given.
     */
    protected String IMAGE_URL;
    /**
     * Time of the last accepted tap in epoch milliseconds; the initial zero lets the first tap
     * through.
     */
    private long mLastClickTime = 0;
    protected int activeToggleTextColor, inactiveToggleTextColor, secondaryAccentColor,
            futureColor, activeColor, pastColor;

    public BaseViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        IMAGE_URL = UrlConstants.APP_IMAGE_LOAD_URL + DeviceUtils.getDisplayDensity(context) + "/";
        getColorsFromAttributes();

    }

    /**
     * One TypedValue is reused for every attribute, so each data value is copied out before the
     * next resolve overwrites it; resolveRefs true follows references through to the final color.
     */
    private void getColorsFromAttributes() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.db_toggle_active_text_color, typedValue, true);
        activeToggleTextColor = typedValue.data;
        theme.resolveAttribute(R.attr.db_toggle_inactive_text_color, typedValue, true);
        inactiveToggleTextColor = typedValue.data;
        theme.resolveAttribute(R.attr.sw_cta_color, typedValue, true);
        secondaryAccentColor = typedValue.data;
        theme.resolveAttribute(R.attr.future_color, typedValue, true);
        futureColor = typedValue.data;
        theme.resolveAttribute(R.attr.active_color, typedValue, true);
        activeColor = typedValue.data;
        theme.resolveAttribute(R.attr.past_color, typedValue, true);
        pastColor = typedValue.data;
    }

    /**
     * The int argument is used as a dp amount, not looked up as a resource; for example 16 at
     * density 2.0 returns 32, with any fraction truncated.
     */
    public static int getPixelValue(Context context, int dimenId) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimenId, metrics);
    }

    protected RotateAnimation antiCloakWiseRotate(float fromDeg, float toDeg) {
        // Pivot at the view's center; a 200 ms linear turn.
        RotateAnimation rotate = new RotateAnimation(fromDeg, toDeg, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }

    protected RotateAnimation cloakWiseRotate(float fromDeg, float toDeg) {
        RotateAnimation rotate = new RotateAnimation(fromDeg, toDeg, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }

    /**
     * Hides instantly with no animation; the first view gives up its layout space, the second
     * keeps it.
     */
    protected void closeWithAnim(View view, View secondView) {
        view.setVisibility(View.GONE);
        secondView.setVisibility(View.INVISIBLE);
    }

    protected int darkenColor(int color) {
        // darken by 30%
        int a = Color.alpha(color);
        // Each channel is scaled by 0.7 and rounded while alpha is kept; for example red 200
        // becomes 140.
        int r = Math.round(Color.red(color) * 0.7f);
        int g = Math.round(Color.green(color) * 0.7f);
        int b = Math.round(Color.blue(color) * 0.7f);
        color = Color.argb(a,
                Math.min(r, 255),
                Math.min(g, 255),
                Math.min(b, 255));
        return color;
    }

    protected boolean isNormalTap() {
        long currMillis = System.currentTimeMillis();
        // Taps within 300 ms of the last accepted tap are rejected without updating the time, so
        // with an accepted tap at 1000, a tap at 1200 is rejected and one at 1350 is accepted.
        if (currMillis - mLastClickTime < 300) {
            return false;
        }
        mLastClickTime = currMillis;
        return true;
    }

    protected int lightenColor(int color) {
        // lighten by 30%
        int a = Color.alpha(color);
        // Scaling by 1.3 can pass 255, so each channel is clamped below; red 200 gives 260 and is
        // stored as 255, while 100 gives 130.
        int r = Math.round(Color.red(color) * 1.3f);
        int g = Math.round(Color.green(color) * 1.3f);
        int b = Math.round(Color.blue(color) * 1.3f);
        color = Color.argb(a,
                Math.min(r, 255),
                Math.min(g, 255),
                Math.min(b, 255));
        return color;
    }

    protected void openWithAnim(View view, View secondView) {
        Animation animation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.view_open_from_top_down);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
        // A Handler built without a looper binds to the calling thread's looper, so this must run
        // on a thread that has one, normally the main thread; the second view appears 400 ms after
        // the first starts opening.
        new Handler().postDelayed(() -> {
            secondView.setVisibility(View.VISIBLE);
        }, 400);
    }

    public float pixelsToSp(float pixels) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // scaledDensity includes the user's font scale, so 32 px at a scaledDensity of 2.0 gives
        // 16 sp.
        return pixels / metrics.scaledDensity;
    }

    protected void sendNonFatalException(String message) {
        FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
    }

    protected void setBoxImageFromURL(ImageView imgHolder, String imgUrl) {
        if (imgUrl != null) {
            // Only the first matching segment kind is rewritten, and all of its occurrences become
            // logo-box.
            if (imgUrl.contains("version")) {
                imgUrl = imgUrl.replace("version", "logo-box");
            } else if (imgUrl.contains("thumb")) {
                imgUrl = imgUrl.replace("thumb", "logo-box");
            }
        }
        Glide.with(context.getApplicationContext()).load(IMAGE_URL + imgUrl).into(imgHolder);
    }

    protected void setCardViewBG(CardView imgHolder, int bg) {
        imgHolder.setCardBackgroundColor(ContextCompat.getColor(context, bg));
    }

    protected void setCircularBoxImageFromURL(ImageView imgHolder, String imgUrl) {
        if (imgUrl != null) {
            if (imgUrl.contains("version")) {
                imgUrl = imgUrl.replace("version", "logo-box");
            } else if (imgUrl.contains("thumb")) {
                imgUrl = imgUrl.replace("thumb", "logo-box");
            }
        }
        // Same URL rewrite as setBoxImageFromURL, plus a circle crop.
        Glide.with(context.getApplicationContext()).load(IMAGE_URL + imgUrl).apply(RequestOptions.circleCropTransform()).into(imgHolder);
    }

    @Deprecated
    protected void setCompanyColor(CardView imgHolder, String hexColor) {
        // Blank or null strings leave the card color unchanged; a malformed string makes
        // parseColor throw, which is caught and logged.
        if (!StringUtils.isBlank(hexColor)) {
            Logger.error("bg setCompanyColor ");
            try {
                imgHolder.setCardBackgroundColor(Color.parseColor(hexColor));
            } catch (Exception e) {
                Logger.error("bg setCompanyColor exception = " + e);
            }
        }
    }

    protected void setCompanyColorInt(CardView imgHolder, int color) {
        try {
            imgHolder.setCardBackgroundColor(color);
        } catch (Exception e) {
            Logger.error("bg setCompanyColor exception = " + e);
        }
    }

    public void setImageFromURL(ImageView imgHolder, Images imgUrl) {
        // The Images value joins the URL through its string form.
        Logger.error("setImageFromURL " + IMAGE_URL + imgUrl);
        if (imgHolder != null && imgUrl != null) {
            Glide.with(context.getApplicationContext()).load(IMAGE_URL + imgUrl).into(imgHolder);
        }
    }

    protected void setTextColor(TextView view, int colorResId) {
        view.setTextColor(ContextCompat.getColor(context, colorResId));
    }

    protected void closeWithAnim(View view) {
        Animation animation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.view_close_from_down_top);
        view.startAnimation(animation);
        // Hides after 300 ms so the closing animation can play before the view leaves the layout.
        new Handler().postDelayed(() -> {
            view.setVisibility(View.GONE);
        }, 300);
    }

    protected void openWithAnim(View view) {
        Animation animation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.view_open_from_top_down);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    public void setImageFromURL(ImageView imgHolder, int imgId) {
        Glide.with(context.getApplicationContext()).load(imgId).into(imgHolder);
    }

    public void setImageFromURL(ImageView imgHolder, String imgUrl) {
        if (imgHolder != null && imgUrl != null) {
            // Every version segment becomes thumb before loading; a null holder or URL skips
            // loading entirely.
            imgUrl = imgUrl.replace("version", "thumb");
            Glide.with(context.getApplicationContext()).load(IMAGE_URL + imgUrl).into(imgHolder);
        }
    }
}
