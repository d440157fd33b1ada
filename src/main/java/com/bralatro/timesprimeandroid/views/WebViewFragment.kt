/*
 * Hosts a WebView that loads a URL taken from the fragment arguments, in either payment mode or
 * normal mode; the mode decides which JavaScript bridge is exposed to the page as "JSContext". The
 * companion factory writes the arguments and onCreate reads them. onCreateView then configures the
 * settings and clients and starts the load behind a loading indicator, which the WebViewClient
 * hides when a page finishes. The WebChromeClient routes page requests back into the fragment:
 * full-screen views go to an overlay container with an orientation change, camera requests are
 * held until a permission launcher answers, and file picks go through a stored callback and a
 * content chooser. The activity-scoped shared view model drives the loader, pops the fragment once
 * the create-order response succeeds, and is told when the fragment is destroyed.
 */
package com.bralatro.timesprimeandroid.views

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.callbacks.SimpleAnimatorListener
import app.data.resource.Resource

import com.bralatro.timesprimeandroid.TpBaseFragment
import com.bralatro.timesprimeandroid.databinding.FragmentWebViewBinding
import com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentOfferSharedViewModel
import com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentWebInterface

import `in`.cleo.web.helpers.CleoWebHelper

import logging.Logger

class WebViewFragment : TpBaseFragment() {

    /**
     * webURL and webActionType stay null when no arguments were set; a null webURL means
     * loadWebView loads nothing and the loader stays visible.
     */
    private var webURL: String? = null
    private var webActionType: String? = null
    private var isCloseButtonEnabled = true
    private lateinit var binding: FragmentWebViewBinding
    private val sharedViewModel: PaymentOfferSharedViewModel by activityViewModels()

    /**
     * Holds the page's camera request while the system permission dialog is open. A second request
     * arriving before the answer replaces the first, and the launcher result only resolves the one
     * stored.
     */
    private var storedRequest: PermissionRequest? = null

    // Permission launcher for camera access
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                Logger.debug(WebViewFragment::class.java.simpleName, "camera permission granted")
                // Grants exactly the resources the page asked for, then clears the field so a
                // later result cannot grant or deny the same request again.
                storedRequest?.grant(storedRequest!!.resources)
                storedRequest = null
            } else {
                storedRequest?.deny()
                storedRequest = null
                Logger.debug(WebViewFragment::class.java.simpleName, "camera permission denied")
            }
        }

    //handling selection of an image file
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * A RESULT_OK with a data URI becomes a one-element array; a cancel, or an OK with no data,
     * passes null, which tells the WebView no file was chosen. The callback is cleared afterwards
     * so each chooser session answers its callback at most once.
     */
    private var imageChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            fileChooserCallback?.let { callback ->
                val uris = if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data?.dataString
                    data?.let { arrayOf(Uri.parse(it)) }
                } else {
                    null
                }
                callback.onReceiveValue(uris)
            }
            fileChooserCallback = null
        }

    /**
     * The type string is what travels through the arguments bundle. setUpView and onDestroy
     * compare it against webActionType, so a missing or unknown value behaves as normal mode.
     */
    enum class WebActionType(val type: String) {
        PAYMENT_WEB_VIEW("paymentWebView"),
        NORMAL_WEB_VIEW("normalWebView"),
        ;

        /**
         * Returning the raw type makes string templates and logs show the same value that is
         * stored in the arguments.
         */
        override fun toString(): String {
            return type
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys must match the ones written in newInstance; the close button defaults to
            // enabled when the flag is absent.
            webURL = it.getString("webUrl")
            webActionType = it.getString("webAction")
            isCloseButtonEnabled = it.getBoolean("isCrossButtonEnabled", true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // setUpView must run before startLoadingWebView so the clients and the JavaScript
        // interface are attached before the first page load.
        binding = FragmentWebViewBinding.inflate(layoutInflater, container, false)
        Logger.debug(WebViewFragment::class.java.simpleName, "onCreateView( Called ")
        setUpView()
        setListeners()
        startLoadingWebView()
        return binding.root
    }

    private fun setListeners() {
        // The click listener is attached only when closing is allowed, matching the visibility
        // that setUpView gives the button.
        if (isCloseButtonEnabled)
            binding.crossIv.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
    }

    private fun startLoadingWebView() {
        Logger.debug(WebViewFragment::class.java.simpleName, "datahandling() Show Loader")
        showLoadingOpaque()
        loadWebView()
    }

    // Fade the view's alpha and run the given runnable when the animation ends
    private fun alphaAnimation(
        view: View,
        floatStart: Float,
        floatEnd: Float,
        duration: Long,
        endAnimationRunnable: Runnable?
    ) {

        // Animates the view's "alpha" property from floatStart to floatEnd; for example 0F to 1F
        // over 500L fades a view in across half a second, starting slowly because of the
        // accelerate interpolator.
        val alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", floatStart, floatEnd)

        alphaAnimation.duration = duration
        alphaAnimation.interpolator = AccelerateInterpolator()

        alphaAnimation.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The runnable runs only once the animation ends, so callers use it to order steps
                // after the fade.
                endAnimationRunnable?.run()
            }
        })


        // Start the animation
        alphaAnimation.start()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpView() {
        // Set cross button enable or disable
        binding.crossIv.isVisible = isCloseButtonEnabled

        binding.webView.settings.apply {
            // Lets page media start playing without a tap.
            setMediaPlaybackRequiresUserGesture(false)
            domStorageEnabled = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            // Enable file access
            allowFileAccess = true
        }


        binding.webView.apply {
            // disable the scroll bar in web view
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            isLongClickable = false
            // Both getters build a new client object on each read, so these two assignments create
            // the single instances the WebView keeps.
            webViewClient = client
            webChromeClient = chromeClient

            WebView.setWebContentsDebuggingEnabled(false)

            // Payment mode exposes a PaymentWebInterface bound to the shared view model; every
            // other mode exposes CleoWebHelper. Both use the same JavaScript name, so the page
            // code is the same in either mode.
            if (WebActionType.PAYMENT_WEB_VIEW.type == webActionType) {
                addJavascriptInterface(
                    PaymentWebInterface(
                        context, requireActivity(), lifecycleScope, sharedViewModel
                    ), "JSContext"
                )
            }else{
                addJavascriptInterface(
                    CleoWebHelper(context,requireActivity(),
                        lifecycleScope
                    ),"JSContext"
                )
            }
        }
    }

    private val chromeClient: WebChromeClient
        get() = object : WebChromeClient() {
            // Remembers the full-screen view so onHideCustomView can remove it, and can skip its
            // work if nothing was shown.
            var mFullScreenView: View? = null

            //handle full screen views
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                mFullScreenView = view
                binding.flWebView.isVisible = true
                // The overlay is made visible at alpha 0 first. The full-screen view is added and
                // landscape is requested only after the 500 ms fade-in completes.
                alphaAnimation(binding.flWebView, 0F, 1F, 500L, Runnable {
                    binding.flWebView.addView(mFullScreenView)
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                })
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                if (mFullScreenView == null) return
                // The view is removed at once, while hiding the overlay and restoring orientation
                // wait for the fade-out to end.
                binding.flWebView.removeView(mFullScreenView)
                alphaAnimation(binding.flWebView, 1F, 0F, 500L, Runnable {
                    binding.flWebView.isVisible = false
                    // Requesting portrait and then unspecified first rotates the screen back from
                    // the forced landscape, then releases the lock so the system chooses
                    // orientation again.
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                })
                binding.webView.clearHistory()
            }


            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                Logger.debug(WebViewFragment::class.java.simpleName, "onPermissionRequest $request")
                checkPermissionAndGrantRequest(request)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                Logger.debug(WebViewFragment::class.java.simpleName, "onShowFileChooser")
                // Keeps the WebView's callback for imageChooserLauncher to answer. Returning true
                // tells the WebView that the fragment takes over the chooser and will invoke the
                // callback itself.
                fileChooserCallback = filePathCallback
                openImageChooserActivity()
                return true
            }

            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message,
            ): Boolean {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }
        }

    /**
     * Whenever the app already holds the CAMERA permission, the page's request is granted at once;
     * otherwise it is parked in storedRequest until cameraPermissionLauncher returns.
     */
    private fun checkPermissionAndGrantRequest(request: PermissionRequest) {
        Logger.debug(WebViewFragment::class.java.simpleName, "requestPermission")
        if (ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Camera permission already granted, grant the web page's request
            request.grant(request.resources)
        } else {
            // Request camera permission
            storedRequest = request
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }


    /**
     * Opens a system chooser limited to openable image content; the chosen result arrives in
     * imageChooserLauncher.
     */
    private fun openImageChooserActivity() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        imageChooserLauncher.launch(Intent.createChooser(intent, "Choose Image"))
    }

    private val client: WebViewClient
        get() = object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?,
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Logger.debug(WebViewFragment::class.java.simpleName, "Hide Loader onPageFinished() URL : $url")
                hideLoadingOpaque()
                // Runs after every finished load, so the WebView's back/forward list never builds
                // up past the current page.
                binding.webView.clearHistory() // clear navigation history of the web view
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?,
            ) {
                // Errors are only logged. The loader is hidden only by onPageFinished or by the
                // shared view model.
                Logger.debug(
                    WebViewFragment::class.java.simpleName,
                    "onPageFinished() Error Code : ${error?.errorCode}"
                )
                super.onReceivedError(view, request, error)
            }
        }

    private fun loadWebView() {
        webURL?.let { binding.webView.loadUrl(it) }
    }

    private fun hideLoadingOpaque() {
        binding.loading.isVisible = false
    }

    private fun showLoadingOpaque() {
        binding.loading.isVisible = true
    }

    /**
     * Factory
     */
    companion object {
        /**
         * Writes the same three argument keys that onCreate reads; the action type is stored by
         * its type string.
         */
        @JvmStatic
        fun newInstance(
            webUrl: String,
            webActionType: WebActionType = WebActionType.NORMAL_WEB_VIEW,
            isCloseButtonEnabled: Boolean = true
        ) = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString("webUrl", webUrl)
                putString("webAction", webActionType.type)
                putBoolean("isCrossButtonEnabled", isCloseButtonEnabled)
            }
        }
    }

    /**
     * Observed with viewLifecycleOwner, so the observer is removed along with the fragment's view.
     * A success hides the loader and pops this fragment, an API error only hides the loader,
     * loading shows it, and null or other states are ignored.
     */
    private fun setObservers() {
        //api status response
        sharedViewModel.getCreateOrderResponseSharedLiveData().observe(viewLifecycleOwner) { response ->
            Logger.debug(
                WebViewFragment::class.simpleName,
                "WebViewFragment : createOrderResponseShared response : $response"
            )
            response?.let {
                when (it) {
                    is Resource.Success -> {
                        hideLoadingOpaque()
                        Logger.debug(
                            WebViewFragment::class.simpleName,
                            "createOrderResponse Success, Close Fragment"
                        )
                        parentFragmentManager.popBackStack()
                    }

                    is Resource.ApiError -> {
                        hideLoadingOpaque()
                    }

                    is Resource.Loading -> {
                        showLoadingOpaque()
                    }

                    else -> {}
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered here rather than in onCreateView because viewLifecycleOwner is
        // only available once the view exists.
        setObservers()
    }

    override fun onDestroy() {
        if (WebActionType.PAYMENT_WEB_VIEW.type == webActionType) {
            // Only payment mode clears the order detail map. The finished signal below is sent in
            // every mode, before super.onDestroy.
            sharedViewModel.clearOrderDetailMap()
        }
        sharedViewModel.setChildFragmentFinishedCallbackLiveData(true)
        super.onDestroy()
    }


}
