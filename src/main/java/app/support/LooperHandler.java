/*
 * Handler subclass whose constructors only forward to Handler's, binding to the calling thread's
 * Looper or to a given looper and callback.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;

/**
 * 循环调用处理程序
 */

public class LooperHandler extends Handler {
    //构造函数
    public LooperHandler() {
        super();
    }
    
    public LooperHandler(Looper looper) {
        super(looper);
    }
    
    public LooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
