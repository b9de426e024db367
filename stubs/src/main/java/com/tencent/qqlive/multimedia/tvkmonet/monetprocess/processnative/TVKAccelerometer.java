// Stand-in for the TVK player SDK's rotation watcher: reads the accelerometer and reports the device
// rotation (0, 90, 180 or 270 degrees) when it changes.
package com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class TVKAccelerometer implements SensorEventListener {
    private final SensorManager sensorManager;
    private final TVKRotationCallback callback;
    private int angle = -1;

    public TVKAccelerometer(Context context, TVKRotationCallback callback) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.callback = callback;
    }

    public void start() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        int now;
        if (Math.abs(x) > Math.abs(y)) {
            now = x > 0 ? 90 : 270;
        } else {
            now = y > 0 ? 0 : 180;
        }
        if (now != angle) {
            angle = now;
            if (callback != null) {
                callback.notifyRotationChanged(now);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
