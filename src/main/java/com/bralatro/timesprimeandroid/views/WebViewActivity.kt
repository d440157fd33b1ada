/*
 * Hosts a single WebView page whose URL comes in through an Intent, appends query flags to that
 * URL, exposes a helper object to page scripts, and passes the page's requests for camera access,
 * image files and fullscreen video on to Android. The companion's openActivity overloads write the
 * extras, and onCreate reads them through getDataFromIntent before setUpView configures the
 * WebView and loads the page. The chrome client parks a pending PermissionRequest or file callback
 * in activity fields, and onRequestPermissionsResult or onActivityResult later completes and
 * clears it. When the user leaves, the activity tries picture-in-picture and tells the page about
 * it through JavaScript calls.
 */
package com.bralatro.timesprimeandroid.views

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

import callbacks.AnimatorEndCallback

import com.bralatro.timesprimeandroid.databinding.ActivityWebViewBinding

import `in`.cleo.web.helpers.CleoWebHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

import logging.Logger

class WebViewActivity : AppCompatActivity() {
    /**
     * Main.immediate runs work on the main thread without re-dispatching when already there. This
     * scope is handed to CleoWebHelper; onStop cancels its children and onDestroy cancels the
     * scope itself.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate)
    private lateinit var binding: ActivityWebViewBinding
    /**
     * Stays "" when the Intent has no extras, because getDataFromIntent then assigns nothing.
     */
    private var webUrl: String? = ""
    private var isPIPDisabled = false
    private var isAdditionalParamsDisabled = false
    private var isCloseButtonEnabled = false
    /**
     * Set by onShowFileChooser and consumed once by onActivityResult for request 159, which then
     * nulls it.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Holds the page's camera request while the Android CAMERA permission dialog is open;
     * onRequestPermissionsResult grants or denies it and then clears it.
     */
    private var storedRequest: PermissionRequest? = null

    companion object {
        /**
         * These keys are shared by the openActivity overloads, which write the extras, and
         * getDataFromIntent, which reads them.
         */
        private val WEB_URL_KEY = "WEB_URL"
        private val IS_PIP_DISABLED_KEY = "IS_PIP_DISABLED"
        private val IS_ADDITIONAL_PARAMETER_DISABLED_KEY = "IS_ADDITIONAL_PARAMETER_DISABLED"
        private val IS_CLOSE_BUTTON_ENABLED_KEY = "IS_CLOSE_BUTTON_ENABLED"
        /**
         * "&fs=false" is appended with '&', so the URL is expected to already carry a query, e.g.
         * "page?a=1" becomes "page?a=1&fs=false". No boolean extras are set, so PiP stays enabled
         * and the close button stays hidden.
         */
        fun openActivity(activity: Activity, url: String) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(WEB_URL_KEY, "$url&fs=false")
            activity.startActivity(intent)
        }

        /**
         * With isAdditionalParamsDisabled true the URL is stored unchanged, and setUpView also
         * skips adding "&wv=1", so the page gets exactly the given URL.
         */
        fun openActivity(
            activity: Activity,
            url: String,
            isAdditionalParamsDisabled: Boolean,
            isPipDisabled: Boolean,
            isCloseButtonEnabled: Boolean,
        ) {
            val intent = Intent(activity, WebViewActivity::class.java)
            if (isAdditionalParamsDisabled)
                intent.putExtra(WEB_URL_KEY, url)
            else
                intent.putExtra(WEB_URL_KEY, "$url&fs=false")
            intent.putExtra(IS_PIP_DISABLED_KEY, isPipDisabled)
            intent.putExtra(IS_ADDITIONAL_PARAMETER_DISABLED_KEY, isAdditionalParamsDisabled)
            intent.putExtra(IS_CLOSE_BUTTON_ENABLED_KEY, isCloseButtonEnabled)
            activity.startActivity(intent)
        }

        /**
         * Builds the same URL as the first overload, but launches through the caller's launcher so
         * it receives the result that onBackPressed sets.
         */
        fun openActivity(activity: Activity, url: String, launcher: ActivityResultLauncher<Intent?>) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(WEB_URL_KEY, "$url&fs=false")
            launcher.launch(intent)
        }
    }

    private fun getClient() = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Clearing history after every finished load keeps canGoBack() mostly false, so the
            // back key usually closes the activity instead of stepping back through pages.
            binding.webView.clearHistory()
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            return super.shouldInterceptRequest(view, url)
        }
    }

    private fun getChromeClient(): WebChromeClient =
        object : WebChromeClient() {
            // Remembers the view from onShowCustomView so that onHideCustomView can remove that
            // same view from flWebView.
            var mFullScreenView: View? = null

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message,
            ): Boolean {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                // If no fullscreen view was ever shown, there is nothing to remove or fade.
                if (null == mFullScreenView) {
                    return
                }
                // The view is removed at once; only then does the empty container fade from 1 to 0
                // over 500 ms before it is set to GONE.
                binding.flWebView.removeView(mFullScreenView)
                alphaAnimation(binding.flWebView, 1f, 0f, 500) {
                    with(binding) {
                        flWebView.visibility = View.GONE
                    }
                    // Setting portrait first forces the screen back from the landscape lock;
                    // setting it to unspecified next releases the lock so the sensor can rotate
                    // again.
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
                binding.webView.clearHistory()
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                Logger.error("onPermissionRequest $request")
                // Only the video capture resource is considered, so a request that holds no video
                // capture, such as audio alone, is denied at once.
                val resources = cameraResources(request)
                if (resources.isEmpty()) {
                    request.deny()
                    return
                }
                // If the app already holds CAMERA, the filtered resources are granted at once;
                // otherwise the request waits in storedRequest for the dialog result.
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    request.grant(resources)
                } else {
                    storedRequest = request
                    requestPermission()
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                mFullScreenView = view
                // The container is shown at the fade's start alpha of 0, and the page's view is
                // added only after the 500 ms fade-in ends, followed by a landscape lock.
                binding.flWebView.visibility = View.VISIBLE
                alphaAnimation(binding.flWebView, 0f, 1f, 500) {
                    with(binding) {
                        flWebView.addView(mFullScreenView)
                    }
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                // The page's fileChooserParams are not read: the chooser opened below always asks
                // for images.
                Logger.error("onShowFileChooser")
                fileChooserCallback = filePathCallback
                openImageChooserActivity()
                // Returning true tells the WebView that the app now owns filePathCallback and will
                // deliver the result through it.
                return true
            }
        }


    private fun getDataFromIntent() {
        intent.extras?.run {
            // getString with a default returns "" when the key is missing, and each boolean
            // defaults to false.
            webUrl = getString(WEB_URL_KEY, "")
            isPIPDisabled = getBoolean(IS_PIP_DISABLED_KEY, false)
            isAdditionalParamsDisabled = getBoolean(IS_ADDITIONAL_PARAMETER_DISABLED_KEY, false)
            isCloseButtonEnabled = getBoolean(IS_CLOSE_BUTTON_ENABLED_KEY, false)
        }
    }

    private fun openImageChooserActivity() {
        val getContentIntent = Intent(Intent.ACTION_GET_CONTENT)
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE)
        getContentIntent.type = "image/*"
        // Request code 159 is what onActivityResult matches to route the picked image back to
        // fileChooserCallback.
        startActivityForResult(
            Intent.createChooser(getContentIntent, "Image Chooser"),
            159,
        )
    }

    /**
     * Keeps only video capture entries, e.g. [VIDEO_CAPTURE, AUDIO_CAPTURE] becomes
     * [VIDEO_CAPTURE], and an array with neither becomes empty.
     */
    private fun cameraResources(request: PermissionRequest): Array<String> =
        request.resources
            .filter { it == PermissionRequest.RESOURCE_VIDEO_CAPTURE }
            .toTypedArray()

    private fun requestPermission() {
        Logger.error("requestPermission")
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 158 is what onRequestPermissionsResult matches to grant or deny
            // storedRequest.
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                158,
            )
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpView() {
        with(binding) {
            // The close button is shown and wired to finish() only when the flag was passed in
            // through the Intent.
            ivClose.visibility = if (isCloseButtonEnabled) View.VISIBLE else View.GONE
            if (isCloseButtonEnabled) {
                ivClose.setOnClickListener {
                    finish()
                }
            }


            val settings = webView.settings

            settings.mediaPlaybackRequiresUserGesture = false
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            settings.javaScriptEnabled = true
            settings.pluginState = WebSettings.PluginState.ON_DEMAND
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.allowFileAccess = true
            webView.isVerticalScrollBarEnabled = false
            webView.isHorizontalScrollBarEnabled = false
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            webView.isLongClickable = false
            webView.webViewClient = getClient()
            webView.webChromeClient = getChromeClient()
            WebView.setWebContentsDebuggingEnabled(false)
            // The helper is exposed to page scripts under the name JSContext and shares this
            // activity's coroutine scope, so onStop and onDestroy also cancel its coroutines.
            val js = CleoWebHelper(webView.context, this@WebViewActivity, coroutineScope)
            webView.addJavascriptInterface(js, "JSContext")
            // This local copy shadows the field, so appending "&wv=1" leaves the field unchanged,
            // e.g. "page?a=1&fs=false" is loaded as "page?a=1&fs=false&wv=1".
            var webUrl = webUrl
            if (webUrl != null) {
                if (!isAdditionalParamsDisabled)
                    webUrl += "&wv=1"
                binding.webView.loadUrl(webUrl)
            }
        }
    }

    private fun toggleFullscreen() {
        val flags = window.decorView.systemUiVisibility

        // OR-ing in a bit leaves flags unchanged only when that bit is already set, so this test
        // means immersive mode is currently on.
        if (flags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY == flags) {
            Log.i(packageName, "Turning immersive mode mode off. ")
        } else {
            Log.i(packageName, "Turning immersive mode mode on.")
        }
        // XOR flips all three flags together: if all are set they are cleared, and if none are set
        // they are all set.
        window.decorView.systemUiVisibility = flags xor (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    fun alphaAnimation(
        view: View?,
        start: Float,
        end: Float,
        duration: Long,
        endAnimationRunnable: Runnable?,
    ) {
        // Animates the view's "alpha" property between start and end; the AccelerateInterpolator
        // starts slowly and speeds up.
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", start, end)
        fadeOut.duration = duration
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.addListener(object : AnimatorEndCallback() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The runnable runs only when the animation ends, which is how callers order view
                // changes after a fade.
                endAnimationRunnable?.run()
            }
        })
        fadeOut.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.error("onActivityResult requestCode - $requestCode resultCode - $resultCode")
        if (requestCode == 159) {
            // With no pending callback there is no page waiting for a file, so the result is
            // dropped.
            if (fileChooserCallback == null) return
            var results: Array<Uri>? = null

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                // Only the single URI in dataString is passed on. A cancelled pick or missing data
                // sends null, which still completes the page's pending chooser.
                val dataString = data?.dataString
                if (dataString != null) {
                    val result = Uri.parse(dataString)
                    results = arrayOf(result)
                }
            }

            fileChooserCallback?.onReceiveValue(results)
            // Clearing the callback after one delivery keeps it from being called twice.
            fileChooserCallback = null
        }
    }

    override fun onBackPressed() {
        Logger.error("onBackPressed ${binding.webView.canGoBack()}")
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            Logger.debug("IN_APP onActivityStop")
            // Passes RESULT_OK and the launching Intent, with its extras, back to a caller that
            // used the launcher overload.
            setResult(RESULT_OK, intent)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.supportActionBar?.hide()
        // The binding must exist, and getDataFromIntent must fill the flags and URL, before
        // setUpView reads them.
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getDataFromIntent()
        setUpView()
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        // When PiP is disabled the page gets neither enterPip() nor exitPip() calls.
        if (isPIPDisabled) return
        if (isInPictureInPictureMode) {
            Log.d("browser", "isInPictureInPictureMode true")
            // A "javascript:" URL calls the page's global enterPip() or exitPip() function inside
            // the current page.
            binding.webView.loadUrl("javascript:enterPip();")
        } else {
            Log.d("browser", "isInPictureInPictureMode false")
            binding.webView.loadUrl("javascript:exitPip();")
            // Leaving PiP also flips the immersive fullscreen flags through toggleFullscreen.
            toggleFullscreen()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.error("onRequestPermissionsResult")
        if (requestCode == 158) {
            // grantResults can be empty when the dialog is dismissed, and that case falls into the
            // deny branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.error("camera permission granted")
                if (storedRequest != null) {
                    // The resources are filtered again so the grant covers only video capture, as
                    // in onPermissionRequest.
                    storedRequest?.let { it.grant(cameraResources(it)) }
                    storedRequest = null
                }
            } else {
                storedRequest?.deny()
                storedRequest = null
                Logger.error("camera permission denied")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // cancelChildren stops running jobs but keeps the scope usable after a later restart,
        // unlike the full cancel in onDestroy.
        coroutineScope.coroutineContext.cancelChildren()
        try {
            // The PiP API needs Android O or later; any exception from entering it is logged and
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                enterPIP()
        } catch (ex: Exception) {
            Logger.error("Can't open pip when activity is destroyed")
        }
    }

    /**
     * Runs when the user leaves through Home or a similar action, so PiP can begin before onStop.
     */
    override fun onUserLeaveHint() {
        Logger.error("onUserLeaveHint")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPIP()
        }
        super.onUserLeaveHint()
    }

    /**
     * Returns without doing anything when PiP is disabled, so neither onStop nor onUserLeaveHint
     * can enter PiP then.
     */
    private fun enterPIP() {
        if (isPIPDisabled) return
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Fixed 16:9 aspect ratio for the picture-in-picture window
        val width = 640
        val height = 360

        // 640 by 360 gives a Rational of 16:9 for the PiP window shape.
        val aspectRatio = Rational(width, height)
        val mPictureInPictureParamsBuilder = PictureInPictureParams.Builder()
        mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build()
        enterPictureInPictureMode(mPictureInPictureParamsBuilder.build())
    }
}
