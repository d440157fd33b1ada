/*
 * Rethrows any exception, checked or not, without declaring it.
 */
package data.util;

import androidx.annotation.NonNull;

/**
 * 异常工具抛出存根
 */

public class ThrowUtils {
    //禁止实例化
    private ThrowUtils() {
    }
    
    /**
     * 重新抛出异常
     *
     * @param exception 原始错误
     */
    public static void reThrow(@NonNull Exception exception) {
        sneakyThrow(exception);
    }
    
    //重新抛出异常存根
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(@NonNull Throwable e) throws E {
        // E is inferred as RuntimeException at the call, and erasure makes the cast a no-op, so
        // the original exception is thrown unchanged.
        throw (E) e;
    }
    
}
