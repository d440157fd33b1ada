/*
 * Adapts a view click into a call on a shared ClickCallback, tagging it with the fixed source id
 * given at construction so one callback can tell which bound view was clicked.
 */
package com.bralatro.timesprimeandroid.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId , View callbackArg_0);
    }

    public OnClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
}
