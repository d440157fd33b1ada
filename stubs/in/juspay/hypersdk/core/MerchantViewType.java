package in.juspay.hypersdk.core;

/**
 * Stand-in for the Juspay HyperSDK merchant view type (the SDK is served by no registry). The app
 * only passes it on, so it has no constants.
 */
public enum MerchantViewType {
}
