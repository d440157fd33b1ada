package meta.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段身份标识注解接口
 */

@SuppressWarnings("ALL")
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldIdentity {
    /**
     * @return 分组
     */
    String group() default "";
    
    /**
     * @return 名称
     */
    String name() default "";
}
