/*
 * Loads remote images into an ImageView with Glide, using the view's own context. Icons get a URL
 * built from a base, a density segment from DeviceUtils and the icon path. Medium images are
 * fetched as given.
 */
package com.bralatro.timesprimeandroid.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bralatro.timesprimeandroid.constants.UrlConstants;

public class ImageLoader {
    public static void loadIcon(String iconUrl, ImageView imageView) {
        Context context = imageView.getContext();
        Glide.with(context).load(UrlConstants.APP_IMAGE_LOAD_URL + DeviceUtils.getDisplayDensity(context) + "/" + iconUrl).into(imageView);
    }

    public static void loadMediumImage(String imageUrl, ImageView imageView) {
        Context context = imageView.getContext();
        // Center-crop runs before rounding, so the 24-pixel corners are cut from the already
        // cropped bounds.
        Glide.with(context).load(imageUrl).apply(new RequestOptions()
                .transforms(new CenterCrop(),
                        new RoundedCorners(24))).into(imageView);
    }
}
