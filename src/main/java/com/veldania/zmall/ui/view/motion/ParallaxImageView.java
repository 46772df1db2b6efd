package com.veldania.zmall.ui.view.motion;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture shifts with the device's tilt. The picture is drawn slightly enlarged,
 * and the tilt read from the accelerometer moves it within that margin, so no edge shows.
 */
public class ParallaxImageView extends ImageView implements SensorEventListener {

    /**
     * How much larger than the view the picture is drawn; it bounds the shift.
     */
    private static final float SCALE = 1.1f;

    private final SensorManager mSensorManager;
    private float mTiltSensitivity = 1f;
    private float mTranslateX;
    private float mTranslateY;

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Pair each call with unregisterSensorManager; the listener keeps getting events until it is
     * removed.
     */
    public void registerSensorManager() {
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // 没有加速度传感器的设备上图片保持不动
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unregisterSensorManager() {
        mSensorManager.unregisterListener(this);
    }

    /**
     * Multiplies the tilt; 0 keeps the picture still, larger values reach the margin with less
     * tilt.
     */
    public void setTiltSensitivity(float sensitivity) {
        mTiltSensitivity = sensitivity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Gravity along x and y, as a fraction of g and limited to [-1, 1].
        float tiltX = clamp(event.values[0] / SensorManager.GRAVITY_EARTH * mTiltSensitivity);
        float tiltY = clamp(event.values[1] / SensorManager.GRAVITY_EARTH * mTiltSensitivity);
        // The shift is limited to half the enlargement: a 1000 px wide view moves at most 50 px
        // each way.
        float maxX = getWidth() * (SCALE - 1f) / 2f;
        float maxY = getHeight() * (SCALE - 1f) / 2f;
        mTranslateX = tiltX * maxX;
        mTranslateY = tiltY * maxY;
        invalidate();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private static float clamp(float value) {
        // Keeps the shift within the margin, even with a sensitivity above 1 or when the device is
        // moving.
        return Math.max(-1f, Math.min(1f, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.translate(mTranslateX, mTranslateY);
        // Enlarged about the centre, so 5% of the picture sits beyond each edge. That is the room
        // the translation uses.
        canvas.scale(SCALE, SCALE, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
