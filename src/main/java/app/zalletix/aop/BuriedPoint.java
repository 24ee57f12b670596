/*
 * Runtime method annotation read by BuriedPointAspectj; type selects the event kind, and keys are
 * paired with values by index.
 */
package app.zalletix.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @desc 统计应用内的“浏览页面”
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BuriedPoint {

    //0为其他埋点，1为点击埋点
    int type() default -1;

    //事件名称
    String eventId() default "";

    /**
     * keys and values need equal lengths, or the aspect skips pairing them.
     */
    String[] keys() default {""};
    String[] values() default {""};

    //页面事件开始名字
    String pageStart() default "";

    //页面事件结束名字
    String pageEnd() default "";
}
