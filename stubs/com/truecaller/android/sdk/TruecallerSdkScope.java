package com.truecaller.android.sdk;

import android.content.Context;

/**
 * Stand-in for the Truecaller sign-in SDK scope and its builder (the SDK is served by no
 * registry), written from the app's callers. It keeps the callback; the consent options only
 * style a consent screen that the stand-in never shows.
 */
public class TruecallerSdkScope {
    final ITrueCallback callback;

    private TruecallerSdkScope(ITrueCallback callback) {
        this.callback = callback;
    }

    public static class Builder {
        private final ITrueCallback callback;

        public Builder(Context context, ITrueCallback callback) {
            this.callback = callback;
        }

        public Builder consentMode(int consentMode) {
            return this;
        }

        public Builder consentTitleOption(int consentTitleOption) {
            return this;
        }

        public Builder footerType(int footerType) {
            return this;
        }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(callback);
        }
    }
}
