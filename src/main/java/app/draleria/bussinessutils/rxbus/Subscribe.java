/*
 * Runtime-retained method annotation marking a bus subscriber: an integer code defaulting to -1, a
 * ThreadMode defaulting to the calling thread, and a sticky flag off by default.
 */
package app.draleria.bussinessutils.rxbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {
    /**
     * 标识对应的code
     *
     * @return code
     */
    int code() default -1;

    /**
     * 响应线程
     *
     * @return threadMode
     */
    ThreadMode threadMode() default ThreadMode.CURRENT_THREAD;

    boolean sticky() default false;
}
