/*
 * Helpers for views, images, fragments, sharing, toasts and file downloads. Most image loaders
 * follow the same path: they join UrlConstants.APP_IMAGE_LOAD_URL, the density segment from
 * getDisplayDensity, a slash and a file name whose placeholder words ("version", "theme", "thumb")
 * have been swapped, then pass the result to Glide. They record an IllegalArgumentException with
 * Crashlytics instead of throwing it. Light or dark names come from
 * BralaTroConstants.IS_DARK_THEME, read at each call. saveFile writes a response body into the
 * external Downloads directory and then calls displayNotification, which opens that same path, so
 * both must get the same file name.
 */
package com.bralatro.timesprimeandroid.utils

import com.bralatro.timesprimeandroid.utils.DeeplinkUtil.TAG
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Environment
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.databinding.CustomToastBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.Logger
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import com.bralatro.timesprimeandroid.utils.DeviceUtils.getDisplayDensity

private const val TAG = "Extensions"

/**
 * Builds a notification that opens a PDF when tapped. The path is rebuilt from the application
 * context's Downloads directory and fileName, the same place saveFile writes to.
 * FileProvider.getUriForFile turns the path into a content URI under the authority package name
 * plus ".fileprovider", and it throws IllegalArgumentException if no configured path covers the
 * file.
 */
fun displayNotification(context: Context, title: String, message: String, fileName: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    val filePath = "${BralaTroApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/$fileName"
    val file = File(filePath)
    val fileUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    intent.setDataAndType(fileUri, "application/pdf")
    // The receiving viewer can read the content URI only because of this grant; the file itself
    // stays private to the app.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a later call replaces
    // the intent data of the earlier one. FLAG_IMMUTABLE satisfies the mutability flag that
    // Android 12 requires.
    val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    // On Android 8.0 and later the notification shows only if a channel with this id has been
    // created.
    val notification = NotificationCompat.Builder(context, "BralaTroAndroid")
        .setContentTitle(title)
        .setContentText(message)
        .setSmallIcon(R.drawable.ic_times_prime)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // A fixed id of 0 means each call replaces the previous notification, so only the latest
    // download stays visible.
    notificationManager.notify(0, notification.build())
}
/**
 * FragmentStateAdapter tags each fragment "f" followed by its item id, and with the default
 * getItemId the id equals the position. The result is null if the page's fragment is not added
 * yet, or if the adapter's ids differ from positions.
 */
fun ViewPager2.findCurrentFragment(fragmentManager: FragmentManager): Fragment? {
    return fragmentManager.findFragmentByTag("f$currentItem")
}

/** The same colour, for callers that pass the context first. */
@JvmName("getColorFromAttrOf")
fun getColorFromAttr(context: Context, resId: Int): Int = context.getColorFromAttr(resId)

/**
 * Resolves a theme attribute to its value, following references because resolveRefs is true. For a
 * colour attribute, typedValue.data then holds the ARGB int, for example 0xFF000000 for opaque
 * black.
 */
fun Context.getColorFromAttr(resId: Int): Int {
    val typedValue = TypedValue()
    return if (this.theme.resolveAttribute(resId, typedValue, true)) {
        typedValue.data
    } else {
        // falls back to the default text colour of the theme
        this.theme.resolveAttribute(R.attr.tp_text_color_1, typedValue, true)
        typedValue.data
    }
}

/**
 * INVISIBLE keeps the view's layout space, whereas gone() removes it from layout.
 */
fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Loads the URL exactly as given, with no base URL, density or name rewrite. Glide.with throws
 * IllegalArgumentException for an activity that is already destroyed, and that case is recorded
 * instead of crashing.
 */
fun ImageView.loadFullUrl(url: String?) {
    try {
        Glide.with(this.context).load(url).into(this)
    } catch (exception: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance().recordException(
            Exception("Non fatal Exception in  loadFullUrl : ${exception.message}")
        )
    }
}

/**
 * Same as above, with a drawable shown while loading and another shown on failure.
 */
fun ImageView.loadFullUrl(url: String?, placeholderRes: Int, errorRes: Int) {
    try {
        Glide.with(this.context).load(url).placeholder(placeholderRes).error(errorRes).into(this)
    } catch (exception: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance().recordException(
            Exception("Non fatal Exception in  loadFullUrl : ${exception.message}")
        )
    }
}


/**
 * Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB". A null or malformed value throws,
 * is logged, and leaves the current background unchanged.
 */
fun View.setBgColor(color:String?) {
    try {
        this.setBackgroundColor(Color.parseColor(color))
    } catch (e: Exception) {
        Logger.error("bg color fatal ex e = $e")
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}


/**
 * The interval and block go to DebouncedClickListener, which then replaces any click listener
 * already set on the view.
 */
fun View.setOnClickListener(intervalMs: Long, listenerBlock: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(intervalMs, listenerBlock))
}

/**
 * Every "theme" in the whole URL is replaced, not just in the file name. For example,
 * "cart_theme.json" becomes "cart_dark.json" when the dark theme is on. Failures of the
 * asynchronous fetch go to the failure listener and are recorded; exceptions thrown during the
 * call are caught below.
 */
fun LottieAnimationView.loadAnimation(url: String) {
    try {
        setAnimationFromUrl(url.replace("theme", if (BralaTroConstants.IS_DARK_THEME) "dark" else "light"))
        setFailureListener { throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    } catch (exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}


/**
 * A null or blank name only sets visibility, for example View.GONE, and leaves the current image
 * in place. A valid name loads through loadUrlForTheme and does not change visibility.
 */
fun ImageView.loadUrlForThemeIfValid(imageNameStr: String?, notValidVisibility: Int) {
    if (!imageNameStr.isNullOrBlank()) {
        loadUrlForTheme(imageNameStr)
    } else visibility = notValidVisibility
}
/**
 * Same rule, but a valid URL loads through loadUrl, which swaps "version" for "thumb".
 */
fun ImageView.loadUrlIfValid(url: String?, notValidVisibility: Int) {
    if (!url.isNullOrBlank()) {
        loadUrl(url)
    } else visibility = notValidVisibility
}

/**
 * Unlike loadAnimation, only the file name has "theme" swapped, so the base URL and density
 * segment are never rewritten.
 */
fun LottieAnimationView.loadAnimationFromFileName(lottieName:String) {
    try {
        setAnimationFromUrl(UrlConstants.APP_IMAGE_LOAD_URL + "${getDisplayDensity(this.context)}/" +
                lottieName.replace("theme", if (BralaTroConstants.IS_DARK_THEME) "dark" else "light"))
        setFailureListener { throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    } catch (exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}

/**
 * Pops the child back stack first. When that stack is empty, it pops the hosting activity's stack
 * instead. A detached fragment has a null activity, so nothing happens.
 */
fun Fragment.pop() {
    if (childFragmentManager.backStackEntryCount > 0) {
        childFragmentManager.popBackStack()
    } else {
        activity?.pop()
    }
}

/**
 * The full URL is passed to loadAnimation, so "theme" is replaced anywhere in it, including the
 * base and density parts, not only in lottieFileName.
 */
fun LottieAnimationView.loadLottieAnimationByName(lottieFileName: String) {
    loadAnimation("${UrlConstants.APP_IMAGE_LOAD_URL}${getDisplayDensity(this.context)}/" +lottieFileName)
}

/**
 * FROM_HTML_MODE_LEGACY separates block elements such as paragraphs with two newlines.
 */
fun TextView.setHtmlText(htmlString: String) {
    text = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * An empty name returns before any load and leaves the background untouched. Otherwise "version"
 * becomes "thumb" and then "theme" is swapped. For example, "offer_version_theme.png" becomes
 * "offer_thumb_dark.png" in the dark theme.
 */
fun View.setBackgroundImageFromURL(imageName: String) {
    if(imageName.isEmpty()) return
    var imageNameStr = imageName.replace("version", "thumb")
    imageNameStr = imageNameStr.replace("theme", if (BralaTroConstants.IS_DARK_THEME) "dark" else "light")
    val imagePath = "${UrlConstants.APP_IMAGE_LOAD_URL}${getDisplayDensity(this.context)}/$imageNameStr"
    // CustomTarget with no size loads at Target.SIZE_ORIGINAL, so the bitmap is not scaled to the
    // view.
    Glide.with(this.context).asBitmap().load(imagePath).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val bitmapDrawable= BitmapDrawable(this@setBackgroundImageFromURL.context.resources,resource)
            this@setBackgroundImageFromURL.background=bitmapDrawable
        }

        // Glide may recycle the bitmap after clearing, so the background must let go of it here;
        // the placeholder, possibly null, replaces it.
        override fun onLoadCleared(placeholder: Drawable?) {
            this@setBackgroundImageFromURL.background = placeholder
        }

        // A failed load leaves the current background as it was.
        override fun onLoadFailed(errorDrawable: Drawable?) {}

        override fun onStop() {}
        override fun onStart() {}
        override fun onDestroy() {}
        override fun onLoadStarted(placeholder: Drawable?) {}
    })
}

/**
 * Plays the bundled error animation once. The listener sets the loop count to 1 when the GIF is
 * ready and returns false, so Glide still puts the drawable into the view.
 */
fun ImageView.runGIFOnce() {
    Glide.with(context).
    asGif().
    load(R.drawable.error_screen_anim).
    listener(object : RequestListener<GifDrawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide's target handle the failure as usual.
            return false
        }

        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            target: Target<GifDrawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            resource?.apply { setLoopCount(1) }
            return false
        }
    }).
    into(this)
}

/** The same load, for callers that pass the view first. */
@JvmName("loadUrlOf")
fun loadUrl(imageView: ImageView, url: String?) = imageView.loadUrl(url)

fun ImageView.loadUrl(url: String?) {
    try {
        // "version" becomes "thumb", and a null URL becomes "", so the request ends at the density
        // segment and a slash. For example, "banner_version.png" loads from base + density +
        // "/banner_thumb.png".
        val imagePath = url?.replace("version", "thumb") ?: ""
        Logger.debug("loadUrl ${UrlConstants.APP_IMAGE_LOAD_URL}" + "${getDisplayDensity(this.context)}/$imagePath")
        Glide.with(this.context)
            .load(
                UrlConstants.APP_IMAGE_LOAD_URL + "${getDisplayDensity(this.context)}/$imagePath"
            )
            .into((this))
    } catch (exception: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance()
            .recordException(Exception("Non fatal Exception in  loadUrl : ${exception.message}"))
    }
}
/** loadUrl under the name that view holders call; an Images constant loads its file name. */
fun ImageView.setImageFromURL(url: String?) = loadUrl(url)
/**
 * The constant's toString() is used as the file name, so it goes through the same version-to-thumb
 * rewrite.
 */
fun ImageView.setImageFromURL(image: Images) = loadUrl(image.toString())
/**
 * CenterCrop runs before RoundedCorners, so the corners, given in pixels, are cut from the image
 * already cropped to the view's size. The opposite order could crop the rounded corners away.
 */
fun ImageView.loadRoundedImage(url: String?, roundingRadius: Int) {
    try {
        val imagePath = url?.replace("version", "thumb") ?: ""
        Logger.debug("loadUrl ${UrlConstants.APP_IMAGE_LOAD_URL}" + "${getDisplayDensity(this.context)}/$imagePath")
        Glide.with(this.context)
            .load(
                UrlConstants.APP_IMAGE_LOAD_URL + "${getDisplayDensity(this.context)}/$imagePath"
            )
            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(roundingRadius)))
            .into((this))
    } catch (exception: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance()
            .recordException(Exception("Non fatal Exception in  loadUrl : ${exception.message}"))
    }
}
/**
 * A null or empty URL loads nothing and leaves the view as it is, unlike loadUrl, which still
 * requests the bare density path. asGif makes a load of a non-GIF resource fail.
 */
fun ImageView.loadUrlAsGif(url: String?) {
    try {
        if(url!=null && url.isNotEmpty()) {
            val imagePath = url.replace("version", "thumb")
            val imagePathFull ="${UrlConstants.APP_IMAGE_LOAD_URL}"+"${getDisplayDensity(this.context)}/$imagePath"
            Logger.debug("loadUrl $imagePathFull")
            Glide.with(this.context)
                .asGif()
                .load(imagePathFull)
                .into((this))
        }
    } catch (exception: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance()
            .recordException(Exception("Non fatal Exception in  loadUrl GIF Name : $url ${exception.message}"))
    }
}

/**
 * Same path rewrite as loadUrl, with icTpPlaceholder shown while the request runs.
 */
fun ImageView.loadUrlWithTpPlaceholder(url: String?,icTpPlaceholder: Int) {
    try {
        val imagePath = url?.replace("version", "thumb") ?: ""
        Logger.debug("loadUrl ${UrlConstants.APP_IMAGE_LOAD_URL}" + "${getDisplayDensity(this.context)}/$imagePath")
        Glide.with(this.context)
            .load(
                UrlConstants.APP_IMAGE_LOAD_URL + "${getDisplayDensity(this.context)}/$imagePath"
            ).placeholder(icTpPlaceholder)
            .into((this))
    } catch (exception: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance()
            .recordException(Exception("Non fatal Exception in  loadUrl : ${exception.message}"))
    }
}
/**
 * Only "theme" is swapped here; "version" stays as it is. The caught exception is recorded as it
 * is rather than wrapped.
 */
fun ImageView.loadUrlForTheme(imageNameStr: String?) {
    try {
        val imagePath = imageNameStr?.replace("theme", if (BralaTroConstants.IS_DARK_THEME) "dark" else "light")
        Logger.debug("loadUrl ${UrlConstants.APP_IMAGE_LOAD_URL}" + "${getDisplayDensity(this.context)}/$imagePath")
        Glide.with(this.context)
            .load(
                UrlConstants.APP_IMAGE_LOAD_URL + "${getDisplayDensity(this.context)}/$imagePath"
            )
            .into((this))
    } catch (exception: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
/**
 * "version" becomes "logo-box". For example, "brand_version.png" loads base + density +
 * "/brand_logo-box.png".
 */
fun ImageView.loadUrlForLogo(url: String?) {
    try {
        val imagePath = url?.replace("version", "logo-box") ?: ""
        Logger.debug(
            "loadUrlForLogo() loadUrl ${UrlConstants.APP_IMAGE_LOAD_URL}" + "${
                getDisplayDensity(
                    this.context
                )
            }/$imagePath"
        )
        Glide.with(this.context)
            .load(
                UrlConstants.APP_IMAGE_LOAD_URL + "${getDisplayDensity(this.context)}/$imagePath"
            )
            .into((this))
    } catch (exception: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance()
            .recordException(Exception("Non fatal Exception in  loadUrl : ${exception.message}"))
    }
}
/**
 * Only one rewrite is applied, and "version" wins over "thumb". For example, "a_version_thumb.png"
 * becomes "a_logo-box_thumb.png". A name with neither word passes through unchanged.
 */
fun ImageView.setBoxImageFromURL(uri: String?) {
    try {
            Logger.debug(TAG, " setBoxImageFromURL uri ::: " + uri)
            var imageUrl: String? = null
            imageUrl = if (uri != null) {
                if (uri.contains("version")) uri.replace("version", "logo-box")
                else if (uri.contains("thumb")) uri.replace("thumb", "logo-box")
                else uri
            } else {
                uri
            }
            Logger.debug(TAG, " setBoxImageFromURL uri ...  " + uri)

            Glide.with(context)
                .load(UrlConstants.APP_IMAGE_LOAD_URL + "${getDisplayDensity(context)}/" + imageUrl)
                .into(this)

    } catch (exception: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance()
            .recordException(Exception("Non fatal Exception in  loadUrl : ${exception.message}"))
    }

}

/** The same toast, for callers that pass the activity first; a null activity shows none. */
@JvmName("showCustomToastOf")
fun showCustomToast(activity: FragmentActivity?, message: String?, isSuccess: Boolean) { activity?.showCustomToast(message, isSuccess) }

/**
 * Returns at once if the activity is finishing or destroyed. Otherwise it inflates and shows the
 * toast inside runOnUiThread, so callers on background threads can use it. Success uses a black
 * background and failure a red one, and the toast sits the dimen_80 height above the bottom edge.
 */
fun FragmentActivity.showCustomToast(message: String?, isSuccess: Boolean) {
    if (isFinishing || isDestroyed) return

    runOnUiThread {
        val mInflater = layoutInflater
        val binder = CustomToastBinding.inflate(mInflater)
        binder.toastTv.text = message
        if (isSuccess){
            binder.toastCl.setBackgroundResource(R.drawable.toast_black)
        }else{
            binder.toastCl.setBackgroundResource(R.drawable.red_bg_with_radius)
        }
        val toast = Toast(this)
        toast.setGravity(Gravity.BOTTOM, 0, (resources.getDimension(R.dimen.dimen_80).toInt()))
        toast.view = binder.root
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }
}


/**
 * popBackStackImmediate runs the pop before returning. An empty back stack is a no-op; it does not
 * finish the activity.
 */
fun FragmentActivity.pop() {
    if (supportFragmentManager.backStackEntryCount > 0){
        supportFragmentManager.popBackStackImmediate()
    }

}

/**
 * A null message falls back to a default text. The background is set on the Snackbar's own view,
 * which overrides the theme colour.
 */
fun ConstraintLayout.showSnackBar(userMessage: String?) {
    val snackbar = Snackbar.make(
        this, userMessage ?: "Oops! Something went wrong",
        Snackbar.LENGTH_LONG
    )
    snackbar.view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.alert_color))
    snackbar.show()
}

/** The same shares, for callers that pass the activity first. */
@JvmName("shareMessageWithImageOf")
fun shareMessageWithImage(context: FragmentActivity, message: String, image: String) = context.shareMessageWithImage(message, image)
/**
 * This has the same JVM name as the wrapper above; the extra packageName parameter keeps the two
 * JVM signatures distinct.
 */
@JvmName("shareMessageWithImageOf")
fun shareMessageWithImage(context: FragmentActivity, message: String, image: String, packageName: String) =
    context.shareMessageWithImage(message, image, packageName)

/**
 * Downloads the image as a bitmap at full size and, once it is ready, shares it with the message
 * through a chooser. If the image fails to load, onResourceReady never runs, so there is no share
 * sheet and no toast.
 */
fun FragmentActivity.shareMessageWithImage(message: String, image: String) {
    Glide.with(this)
        .asBitmap()
        .load(image)
        .into(object : SimpleTarget<Bitmap?>() {
            override fun onResourceReady(
                bitmap: Bitmap,
                transition: Transition<in Bitmap?>?
            ) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_TEXT, message)
                // KtxUtils.getLocalBitmapUri receives the application context and the loaded
                // bitmap, and its result is attached as the shared stream.
                intent.putExtra(Intent.EXTRA_STREAM, KtxUtils.getLocalBitmapUri(BralaTroApplication.context, bitmap))
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // startActivity can throw, for example ActivityNotFoundException. The user then
                // sees the failure toast instead of a crash.
                try {
                    startActivity(
                        Intent.createChooser(
                            intent,
                            "SHARE VIA"
                        )
                    )
                }  catch (exception: Exception) {
                    showCustomToast("Unable to share!", false)
                }
            }
        })

}

/**
 * setPackage sends the share straight to one app with no chooser. If that package is not
 * installed, startActivity throws and the failure toast appears. The message is sent both as text
 * and as the title.
 */
fun FragmentActivity.shareMessageWithImage(message: String, image: String, packageName:String) {
    Glide.with(this)
        .asBitmap()
        .load(image)
        .into(object : SimpleTarget<Bitmap?>() {
            override fun onResourceReady(
                bitmap: Bitmap,
                transition: Transition<in Bitmap?>?
            ) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_TEXT, message)
                intent.putExtra(Intent.EXTRA_TITLE, message)
                intent.putExtra(Intent.EXTRA_STREAM, KtxUtils.getLocalBitmapUri(BralaTroApplication.context, bitmap))
                intent.setPackage(packageName)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    startActivity(
                        intent
                    )
                }  catch (exception: Exception) {
                    showCustomToast("Unable to share!", false)
                }
            }
        })

}



/**
 * Touch slop is the distance a finger must move before a drag counts, so multiplying it makes
 * paging harder to start. The code reaches the private fields mRecyclerView and mTouchSlop through
 * reflection, and neither lookup is caught, so a NoSuchFieldException reaches the caller. Each
 * call multiplies again: a slop of 8 becomes 32, then 128.
 */
fun ViewPager2.reduceDragSensitivity() {
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField.get(recyclerView) as Int
    touchSlopField.set(recyclerView, touchSlop * 4) //reduces drag sensitivity by 4x
}

/**
 * The flow is cold, so nothing is read or written until it is collected. flowOn(Dispatchers.IO)
 * runs the reads, writes and emits on IO. distinctUntilChanged drops states equal to the previous
 * one, so many chunks that stay at the same percent are emitted once. The file is named
 * filePostfix inside the Downloads directory, and an existing file is overwritten.
 */
fun ResponseBody.saveFile(filePostfix: String): Flow<DownloadState> {
    return flow {
        emit(DownloadState.Downloading(0))

        try {
            val file = File(BralaTroApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath, filePostfix)
            byteStream().use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    val totalBytes = contentLength()
                    // With an 8 KiB buffer, for example, a 16384-byte body is read in two full
                    // chunks before read returns -1.
                    val buffer = ByteArray(8 * 1024)
                    var progressBytes = 0L
                    // read returns -1 at end of stream, which ends the loop. A read of 0 bytes
                    // would keep looping.
                    var bytes = inputStream.read(buffer)

                    while (bytes >= 0) {
                        outputStream.write(buffer, 0, bytes)
                        progressBytes += bytes
                        bytes = inputStream.read(buffer)

                        // Progress is emitted after the next read, and the multiplication is done
                        // in Long to avoid Int overflow. For example, 4096 of 16384 bytes gives
                        // 25. A contentLength() of 0 or less (unknown) emits no progress.
                        if (totalBytes > 0) emit(DownloadState.Downloading(progress = ((progressBytes * 100) / totalBytes).toInt()))
                    }
                }
            }
            // This runs after both streams are closed by use, so the file is complete before the
            // notification can open it.
            displayNotification(
                context = BralaTroApplication.context,
                title = "PDF Downloaded",
                message = "Click to view PDF",
                fileName = filePostfix
            )
            emit(DownloadState.Idle)
        } catch (exception: Exception) {
            // The catch also covers displayNotification, so a FileProvider error after a full
            // write still emits Failed.
            emit(DownloadState.Failed(exception))
        }
    }.flowOn(Dispatchers.IO).distinctUntilChanged()
}

/**
 * Applies the same version-or-thumb to "logo-box" rule as setBoxImageFromURL, then shows the
 * bitmap as a circle. Glide.with(this) ties the request to the lifecycle of the view's fragment or
 * activity.
 */
fun ImageView.setCircularImage(name: String?) {
    try {
        val imageURL = if (name != null && name.contains("version")) name.replace("version", "logo-box") else if (name != null && name.contains(
                "thumb"
            )
        ) name.replace("thumb", "logo-box") else name
        Glide.with(this)
            .asBitmap()
            .load("${UrlConstants.APP_IMAGE_LOAD_URL}${getDisplayDensity(context)}/" +imageURL)
            .placeholder(R.drawable.ic_placeholder_early)
            .into(object : ImageViewTarget<Bitmap>(this) {
                // Glide calls this instead of setting the bitmap directly. Making the drawable
                // circular sets its corner radius to half the shorter side and centres a square
                // crop.
                override fun setResource(resource: Bitmap?) {
                    val drawable = RoundedBitmapDrawableFactory.create(
                        BralaTroApplication.context.resources,
                        resource
                    )
                    drawable.isCircular = true
                    setDrawable(drawable)
                }
            })
    } catch (exception: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance()
            .recordException(Exception("Non fatal Exception in  loadUrl : ${exception.message}"))
    }
}
