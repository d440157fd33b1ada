package in.juspay.hypersdk.data;

/**
 * Stand-in for the Juspay HyperSDK response handler (the SDK is served by no registry). The app
 * only passes it on, so it has no members.
 */
public interface JuspayResponseHandler {
}
