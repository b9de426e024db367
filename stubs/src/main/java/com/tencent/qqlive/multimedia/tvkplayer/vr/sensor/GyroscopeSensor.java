// Stand-in for the TVK player SDK's gyroscope reader: registers for the device's gyroscope at
// the given rate and keeps its latest reading (a device; nothing is read where there is none).
package com.tencent.qqlive.multimedia.tvkplayer.vr.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class GyroscopeSensor implements SensorEventListener {
    private final SensorManager manager;
    private final RunnablePoster poster;
    private Sensor sensor;
    private int rateUs = SensorManager.SENSOR_DELAY_GAME;
    private final float[] latest = new float[3];

    public GyroscopeSensor(Context context, RunnablePoster poster) {
        this.manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.poster = poster;
    }

    /** Chooses the gyroscope and the sampling period in microseconds. */
    public void init(int periodUs) {
        rateUs = periodUs;
        sensor = manager != null ? manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) : null;
    }

    public boolean start() {
        return sensor != null && manager.registerListener(this, sensor, rateUs);
    }

    public void stop() {
        if (manager != null) {
            manager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        final float[] values = event.values.clone();
        poster.post(new Runnable() {
            @Override
            public void run() {
                System.arraycopy(values, 0, latest, 0, Math.min(3, values.length));
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
