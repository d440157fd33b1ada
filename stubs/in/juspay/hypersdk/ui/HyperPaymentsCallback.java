package in.juspay.hypersdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import in.juspay.hypersdk.core.MerchantViewType;
import in.juspay.hypersdk.data.JuspayResponseHandler;

import org.json.JSONObject;

/**
 * Stand-in for the Juspay HyperSDK payment callback (the SDK is served by no registry), written
 * from the app's implementations.
 */
public interface HyperPaymentsCallback {
    void onStartWaitingDialogCreated(View parent);

    void onEvent(JSONObject event, JuspayResponseHandler handler);

    View getMerchantView(ViewGroup parent, MerchantViewType viewType);

    WebViewClient createJuspaySafeWebViewClient();
}
