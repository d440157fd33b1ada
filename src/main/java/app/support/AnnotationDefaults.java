/*
 * Holds a process-wide Strategy: a default built once with a null argument, kept in a volatile
 * field that getInstance reads.
 */
package app.support;

/**
 * 默认实例辅助类
 */

@SuppressWarnings("JavadocBlankLines")
public final class AnnotationDefaults {
    //[-----------------------------字段定义-----------------------------]
    
    private static final Strategy DEFAULT = new DefaultStrategy(null);
    
    private static volatile Strategy instance = DEFAULT;
    
    //[-----------------------------方法定义-----------------------------]
    
    /**
     * @return 获取当前单例实例
     */
    public static Strategy getInstance() {
        return AnnotationDefaults.instance;
    }
}
