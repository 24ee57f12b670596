/*
 * Registers itself as an accelerometer listener when constructed. On each sample it compares the
 * reading with the previous accepted one, scales the size of the change by the time elapsed, and
 * calls OnShakeListener when the result reaches 5000. Samples arriving within 50 ms of the
 * previous accepted one are dropped. A listener must be set before a shake can be detected,
 * because onSensorChanged calls it with no null check.
 */
package app.zalletix.common.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeUtils implements SensorEventListener {

    private final int shakeThreshold = 5000; // 摇晃阈值
    private final int minShakeInterval = 50; // 最小摇晃间隔时间（毫秒）

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private float lastX, lastY, lastZ;
    /**
     * Time of the last accepted sample. It is updated for every sample that passes the interval
     * check, not only for detected shakes.
     */
    private long lastShakeTime;

    private Context context;
    private OnShakeListener listener;

    public interface OnShakeListener {
        void onShake();
    }

    public ShakeUtils(Context context) {
        this.context = context;
        registerSensor();
    }

    public void registerSensor() {
        // If getSystemService returns null, no sensor is looked up and nothing is registered.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (accelerometer != null) {
            // SENSOR_DELAY_GAME sets the sampling rate used for the delivered readings.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregisterSensor() {
        // unregisterListener(this) removes this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        // On the first event lastShakeTime is 0 and lastX, lastY and lastZ are 0. The interval is
        // then the whole current clock value, which makes the computed acceleration tiny.
        long timeInterval = currentTime - lastShakeTime;
        if (timeInterval < minShakeInterval) {
            return;
        }
        lastShakeTime = currentTime;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // 使用加速度传感器数据计算加速度
        double acceleration = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;

        // The size of the change is divided by the milliseconds elapsed and multiplied by 10000. A
        // change of length 25 over 50 ms gives 25 / 50 * 10000 = 5000, which triggers. A change of
        // length 5 over 100 ms gives 500, which does not.
        if (acceleration >= shakeThreshold) {
            // 触发摇晃事件
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 不需要处理
    }
}
