/*
 * Detects shakes from accelerometer readings and hands each one to ShakeController, which uses
 * show and hide to toggle the panel. The handler, icons, animation, hint view and sound player are
 * exposed through static getters so those helpers can reach them. The view listens only while it
 * is attached to a window: it registers on attach and unregisters on detach. show and hide stamp
 * lastToggle, and isRunning stays true for SETTLE_TIME after that stamp.
 */
package cn.zhui.client2349120.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import cn.zhui.client2349120.R;
import unnamed.ShakeController;
import unnamed.ShakeHandler;
import unnamed.SoundPlayer;

/**
 * The shake panel: while attached it listens to the accelerometer; a shake opens the panel, the
 * next closes it again, moving the icon on the side it was shaken to, with a sound.
 */
public class CShakeView extends FrameLayout implements SensorEventListener {
    /** Acceleration (m/s²) above which a reading counts as a shake: about twice gravity. */
    private static final float SHAKE_ACCELERATION = 19f;
    /** After opening or closing, shakes are ignored this long (ms). */
    private static final long SETTLE_TIME = 1000;

    private final ShakeController detector = new ShakeController(this);
    private final ShakeHandler shaker = new ShakeHandler(this);
    private final SoundPlayer soundPlayer;
    private final SensorManager sensorManager;
    /**
     * Moves its target 40 pixels up; the constructor sets it to run for 300 ms.
     */
    private final Animation shakeAnimation = new TranslateAnimation(0, 0, 0, -40);
    private final View contentView;
    private final View hintView;
    private final View leftIcon;
    private final View rightIcon;
    private final View topIcon;
    private final View bottomIcon;
    /**
     * Starts at minus SETTLE_TIME so isRunning is false right after creation: uptime minus (-1000)
     * is at least 1000, never below it.
     */
    private long lastToggle = -SETTLE_TIME;
    /**
     * Direction code of the last shake, stored before the controller is told about it.
     */
    private int shakeType;

    public CShakeView(Context context) {
        super(context);
        inflate(context, R.layout.shake_view, this);
        contentView = findViewById(R.id.shake_content);
        hintView = findViewById(R.id.shake_hint);
        leftIcon = findViewById(R.id.shake_left);
        rightIcon = findViewById(R.id.shake_right);
        topIcon = findViewById(R.id.shake_top);
        bottomIcon = findViewById(R.id.shake_bottom);
        shakeAnimation.setDuration(300);
        soundPlayer = new SoundPlayer(context);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Devices without an accelerometer get no listener, so this view then reports no shakes at
        // all.
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before the detach completes, so readings stop reaching a view that is off
        // screen.
        sensorManager.unregisterListener(this);
        super.onDetachedFromWindow();
    }

    /** A strong reading is a shake; its main direction gives the type (11 left, 12 right, 18 up, 19 down). */
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The length of the whole vector, gravity included; at rest it is near 9.8. For example
        // x=15, y=12, z=3 gives √378 ≈ 19.4, which counts as a shake.
        if (Math.sqrt(x * x + y * y + z * z) < SHAKE_ACCELERATION) {
            return;
        }
        // The larger of x and y decides, and x wins ties; z never decides. For example x=-15, y=12
        // is an x shake with x<0, so the type is 11; when y dominates, a positive y gives 18.
        shakeType = Math.abs(x) >= Math.abs(y) ? (x < 0 ? 11 : 12) : (y > 0 ? 18 : 19);
        detector.shake();
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void show() {
        contentView.setVisibility(View.VISIBLE);
        lastToggle = SystemClock.uptimeMillis();
    }

    public void hide() {
        contentView.setVisibility(View.GONE);
        lastToggle = SystemClock.uptimeMillis();
    }

    public static boolean isRunning(CShakeView v) {
        // True within SETTLE_TIME of the last show or hide: toggled at 5000 ms, a check at 5600
        // gives 600 < 1000, still running.
        return SystemClock.uptimeMillis() - v.lastToggle < SETTLE_TIME;
    }

    public static ShakeHandler getShaker(CShakeView v) {
        return v.shaker;
    }

    public static View getContentView(CShakeView v) {
        return v.contentView;
    }

    public static int getShakeType(CShakeView v) {
        return v.shakeType;
    }

    public static View getLeftIcon(CShakeView v) {
        return v.leftIcon;
    }

    public static View getRightIcon(CShakeView v) {
        return v.rightIcon;
    }

    public static View getTopIcon(CShakeView v) {
        return v.topIcon;
    }

    public static View getBottomIcon(CShakeView v) {
        return v.bottomIcon;
    }

    public static Animation getShakeAnimation(CShakeView v) {
        return v.shakeAnimation;
    }

    public static View getHintView(CShakeView v) {
        return v.hintView;
    }

    public static SoundPlayer getSoundPlayer(CShakeView v) {
        return v.soundPlayer;
    }
}
