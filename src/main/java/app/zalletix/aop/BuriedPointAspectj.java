/*
 * Around advice for every method annotated with BuriedPoint. It logs the annotation's fields,
 * pairs keys with values for type 0, logs pageStart and pageEnd when they are set, and then runs
 * the intercepted method.
 */
package app.zalletix.aop;

import android.text.TextUtils;
import android.util.Log;

import app.draleria.bussinessutils.utils.MapFactory;

import java.util.Arrays;
import java.util.HashMap;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * @desc 拦截带有BuriedPoint注解的方法，记录埋点信息后执行原方法
 */
@Aspect
public class BuriedPointAspectj {
    private String TAG = this.getClass().getSimpleName();

    /**
     * The pointcut matches executions of any BuriedPoint-annotated method, whatever its name,
     * return type or parameters.
     */
    @Around("execution(@app.zalletix.aop.BuriedPoint * *(..))")
    public void buriedPoint(ProceedingJoinPoint joinPoint) {
        try {
            Log.i(TAG, "buriedPoint start ");
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            BuriedPoint buriedPoint = signature.getMethod().getAnnotation(BuriedPoint.class);

            if (buriedPoint != null) {
                Log.i(TAG, "参数：" + buriedPoint.type() + "," + buriedPoint.eventId()
                        + "," + Arrays.toString(buriedPoint.keys()) + "," + Arrays.toString(buriedPoint.values()));

                // Type 0 builds the key-value map and type 1 only logs; the default of -1, and any
                // other value, skips both.
                switch (buriedPoint.type()) {
                    case 0://自定义事件
                        Log.i(TAG, "开始上传其他埋点");
                        dealKeyValue(buriedPoint.eventId(), buriedPoint.keys(), buriedPoint.values());
                        break;
                    case 1://点击事件
                        Log.i(TAG, "开始上传点击埋点");
                        break;

                }


                if (!TextUtils.isEmpty(buriedPoint.pageStart())) {
                    Log.i(TAG, "开始时长：" + buriedPoint.pageStart());
                }

                if (!TextUtils.isEmpty(buriedPoint.pageEnd())) {
                    Log.i(TAG, "结束时长：" + buriedPoint.pageEnd());
                }

            }
            // The original method runs after the logging and inside the same try, so any Throwable
            // it raises is caught and printed here instead of reaching the caller.
            joinPoint.proceed();
            Log.i(TAG, "buriedPoint end ");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Pairs keys[i] with values[i] in a new map. Null arrays or a length mismatch, for example two
     * keys and one value, return before any map is made.
     */
    private void dealKeyValue(String eventId, String[] keys, String[] values) {
        HashMap<String, String> trackProps = null;
        if (keys == null || values == null || keys.length != values.length) {
            return;
        }
        trackProps = MapFactory.ofStringMap();
        for (int i = 0; i < keys.length; i++) {
            trackProps.put(keys[i], values[i]);
        }
    }

}
