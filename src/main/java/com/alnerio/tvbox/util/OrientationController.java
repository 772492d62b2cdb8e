/*
 * Turns accelerometer readings into screen-orientation requests for an activity.
 * OrientationHandlerListener converts each reading into a 0–359 degree angle and posts it to a
 * main-looper Handler. The Handler calls onLandscape or onPortrait only when the angle falls in a
 * range that differs from the state in the landscape flag, then flips the flag. toggleOrientation
 * flips the flag and notifies at once, then swaps the main listener for OrientationResumeListener,
 * which re-registers the main listener only after the device is physically turned to match the
 * toggled state. startListening begins automatic switching, and stopListening removes both
 * listeners.
 */
package com.alnerio.tvbox.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 屏幕方向控制
 */

public class OrientationController {

    private Sensor accelerometer;

    private OrientationHandlerListener handlerListener;

    /**
     * Tags the posted angle messages; the handler ignores messages with any other what value.
     */
    private final int messageWhat = 888;

    private SensorManager sensorManager;

    private OrientationListener listener;

    private OrientationResumeListener resumeListener;

    private Sensor resumeSensor;

    private SensorManager resumeSensorManager;

    /**
     * Starts true. While true, the next landscape-range angle triggers onLandscape; each
     * notification flips the flag, so it is false after a landscape callback was the last one
     * sent.
     */
    private boolean landscape = true;

    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread
     * delivers the sensor events.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                int orientationAngle = msg.arg1;
                // The boundary angles 45, 135, 225, 315 and 0, and UNKNOWN_ANGLE (-1), match no
                // branch and are ignored. Example: with the flag true, an angle of 90 calls
                // onLandscape(8) and sets the flag to false; a later angle of 180 then calls
                // onPortrait.
                if (orientationAngle > 45 && orientationAngle < 135) {
                    if (landscape){
                        // The values 8 and 0 equal ActivityInfo's reverse-landscape and landscape
                        // constants, so 45–135 degrees and 225–315 degrees request opposite
                        // landscape sides.
                        notifyLandscape(8);
                        landscape=!landscape;
                    }
                } else if (orientationAngle > 135 && orientationAngle < 225) {
                    if (!landscape){
                        notifyPortrait(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        landscape=!landscape;
                    }
                } else if (orientationAngle > 225 && orientationAngle < 315) {
                    if (landscape){
                        notifyLandscape(0);
                        landscape=!landscape;
                    }
                } else if ((orientationAngle > 315 && orientationAngle < 360) || (orientationAngle > 0 && orientationAngle < 45)) {
                    if (!landscape){
                        notifyPortrait(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        landscape=!landscape;
                    }
                }
            }
        }
    };

    public OrientationController(Activity activity, OrientationListener listener) {
        this.listener = listener;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        handlerListener = new OrientationHandlerListener(handler);

        // A second manager and sensor feed the resume listener independently of the main one.
        resumeSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        resumeSensor = resumeSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        resumeListener = new OrientationResumeListener();
    }

    private void notifyLandscape(int orientation) {
        if (listener!=null)listener.onLandscape(orientation);
    }

    private void notifyPortrait(int orientation) {
        if (listener!=null)listener.onPortrait(orientation);
    }

    /**
     * Example: with the flag true, it becomes false and onLandscape(SCREEN_ORIENTATION_LANDSCAPE)
     * is sent. Automatic switching then stays off until the resume listener sees the device turned
     * to match.
     */
    public void toggleOrientation(){

        //重新判断方向
        sensorManager.unregisterListener(handlerListener);
        resumeSensorManager.registerListener(resumeListener, resumeSensor, SensorManager.SENSOR_DELAY_UI);

        if (landscape){
            landscape=false;
            notifyLandscape(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            landscape=true;
            notifyPortrait(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void startListening(){
        // Registers only the main listener; the resume listener is registered only by
        // toggleOrientation.
        sensorManager.registerListener(handlerListener, accelerometer, SensorManager.SENSOR_DELAY_UI);

    }

    /**
     * 这个一般是俩个都要停
     */
    public void stopListening(){
        // Removes both listeners, whichever one is currently registered.
        sensorManager.unregisterListener(handlerListener);
        resumeSensorManager.unregisterListener(resumeListener);
    }

    public class OrientationHandlerListener implements SensorEventListener {

        private Handler handler;

        public OrientationHandlerListener(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            int orientation = OrientationResumeListener.UNKNOWN_ANGLE;
            // The readings are negated. If X²+Y² is under a quarter of Z², the device is close to
            // flat and the angle stays UNKNOWN_ANGLE. Example: upright readings (0, 9.8, 0) give
            // atan2(9.8, 0) = 90 degrees and an orientation of 90 - 90 = 0.
            float X = -event.values[0];
            float Y = -event.values[1];
            float Z = -event.values[2];
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the z value
            if (magnitude * 4 >= Z * Z) {
                // Degrees per radian.
                float oneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-Y, X) * oneEightyOverPi;
                orientation = 90 - (int) Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            if (handler != null) {
                // The angle travels in arg1, which handleMessage reads back.
                Message message = handler.obtainMessage(messageWhat, orientation, 0);
                message.sendToTarget();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }


        /**
         * UNKNOWN_ANGLE marks a reading too flat to trust; no range in the handler includes it.
         */
        public static final int UNKNOWN_ANGLE = -1;
        private static final int STATE_IDLE = 0;
        private static final int STATE_ACTIVE = 1;
        private static final int STATE_PENDING = 2;
    }

    /**
     * Returns the flag as stored, with the meaning given at its declaration.
     */
    public boolean isLandscape() {
        return landscape;
    }

    /**
     * Receives ActivityInfo screen-orientation values: from toggleOrientation, or 8 and 0 from
     * automatic switching.
     */
    public interface OrientationListener {
        void onLandscape(int orientation);

        void onPortrait(int orientation);
    }

    public class OrientationResumeListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            int orientation = UNKNOWN_ANGLE;

            float X = -event.values[0];
            float Y = -event.values[1];
            float Z = -event.values[2];
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the z value
            if (magnitude * 4 >= Z * Z) {
                float oneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-Y, X) * oneEightyOverPi;
                orientation = 90 - (int) Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }

            // After a toggle to landscape (flag false), automatic switching resumes once the angle
            // is between 225 and 315. After a toggle to portrait (flag true), it resumes once the
            // device is upright, between 315 and 45. The 45–135 range never resumes it. On
            // resuming, the main listener is re-registered and this listener unregisters itself.
            if (orientation>225&&orientation<315){
                if (!landscape){
                    sensorManager.registerListener(handlerListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
                    resumeSensorManager.unregisterListener(resumeListener);
                }
            } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)){
                if (landscape){
                    sensorManager.registerListener(handlerListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
                    resumeSensorManager.unregisterListener(resumeListener);
                }
            }


        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }


        public static final int UNKNOWN_ANGLE = -1;
        private static final int STATE_IDLE = 0;
        private static final int STATE_ACTIVE = 1;
        private static final int STATE_PENDING = 2;
    }

}
