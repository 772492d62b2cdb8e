/*
 * Turns accelerometer readings into a screen angle from 0 to 359 and asks the activity to rotate.
 * Two listeners share isPortrait. The first posts each angle to a main-looper Handler, which
 * requests a new orientation only when the angle's range disagrees with the current state.
 * toggleScreen swaps in the second listener, which requests nothing. It re-registers the first
 * only once the device is physically held to match the manual choice, so the manual switch is not
 * undone at once. enable starts the first listener and disable stops both.
 */
package com.alnerio.tvbox.utils;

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

public class OrientationHelper {

    private SensorManager sm;
    private Sensor sensor;
    private OrientationSensorListener listener;

    private SensorManager sm1;
    private Sensor sensor1;
    private OrientationSensorListener1 listener1;


    private Activity mActivity;
    /**
     * The message code that marks orientation messages from the first listener; handleMessage
     * ignores all other codes.
     */
    private final int MSG_SENSOR = 888;

    /**
     * Starts true. It is changed only by the handler's branches and by toggleScreen, and the
     * second listener reads it to decide when to hand back control.
     */
    private boolean isPortrait = true;

    public class OrientationSensorListener implements SensorEventListener {
        private static final int _DATA_X = 0;
        private static final int _DATA_Y = 1;
        private static final int _DATA_Z = 2;
        public static final int ORIENTATION_UNKNOWN = -1;
        /**
         * When this is null, readings are computed but discarded.
         */
        private Handler rotateHandler;

        public OrientationSensorListener(Handler handler) {
            rotateHandler = handler;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;

            int orientation = ORIENTATION_UNKNOWN;
            float X = -values[_DATA_X];
            float Y = -values[_DATA_Y];
            float Z = -values[_DATA_Z];
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the z
            // value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                // Worked example: raw x = 9.8 and y = 0 give X = -9.8, so atan2(0, -9.8) is 180
                // and 90 - 180 = -90, which normalises to 270. Raw x = -9.8 gives an angle of 0
                // and an orientation of 90.
                orientation = 90 - (int) Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }

                while (orientation < 0) {
                    orientation += 360;
                }
            }

            if (rotateHandler != null) {
                // arg1 carries the angle, or -1 when the tilt test failed.
                rotateHandler.obtainMessage(MSG_SENSOR, orientation, 0).sendToTarget();
            }
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SENSOR) {
                int value = msg.arg1;
                // The ranges are 45 to 135 for reverse landscape, 135 to 225 for sensor-driven,
                // 225 to 315 for landscape, and above 315 or below 45 for portrait. The bounds are
                // exclusive, so exactly 0, 45, 135, 225, 315 or -1 changes nothing. The isPortrait
                // guards make each range request a change only on a state flip.
                if (value > 45 && value < 135) {
                    if (isPortrait) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        isPortrait = false;
                    }
                } else if (value > 135 && value < 225) {
                    if(!isPortrait) {
                        // The 135 to 225 range hands rotation back to the sensor rather than
                        // forcing portrait, but it still records portrait.
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        isPortrait = true;
                    }
                } else if (value > 225 && value < 315) {
                    if (isPortrait) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        isPortrait = false;
                    }
                } else if ((value > 315 && value < 360) || (value > 0 && value < 45)) {
                    if (!isPortrait) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        isPortrait = true;
                    }
                }
            }
        }
    };

    public class OrientationSensorListener1 implements SensorEventListener {
        private static final int _DATA_X = 0;
        private static final int _DATA_Y = 1;
        private static final int _DATA_Z = 2;
        public static final int ORIENTATION_UNKNOWN = -1;

        public OrientationSensorListener1() { }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;

            int orientation = ORIENTATION_UNKNOWN;
            float X = -values[_DATA_X];
            float Y = -values[_DATA_Y];
            float Z = -values[_DATA_Z];
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the z
            // value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                orientation = 90 - (int) Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }

                while (orientation < 0) {
                    orientation += 360;
                }
            }
            // Unlike the first listener, this one posts nothing. Once the physical angle matches
            // the state toggleScreen chose (225 to 315 for landscape, near 0 for portrait), it
            // re-registers the automatic listener and unregisters itself.
            if (orientation > 225 && orientation < 315) {
                if(!isPortrait) {
                    sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
                    sm1.unregisterListener(listener1);
                }
            } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                if (isPortrait) {
                    sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
                    sm1.unregisterListener(listener1);
                }
            }
        }
    }

    public OrientationHelper(Activity activity) {
        mActivity = activity;
        // Both managers come from the same system service, and both sensors are the default
        // accelerometer.
        sm = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener = new OrientationSensorListener(mHandler);

        sm1 = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        sensor1 = sm1.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener1 = new OrientationSensorListener1();
    }

    public void toggleScreen() {
        // The automatic listener is stopped first so that its readings cannot undo the manual
        // switch; listener1 then waits for the device to match.
        sm.unregisterListener(listener);
        sm1.registerListener(listener1, sensor1, SensorManager.SENSOR_DELAY_UI);
        if (isPortrait) {
            isPortrait = false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            isPortrait = true;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void enable() {
        // Registers only the automatic listener. If listener1 is still registered after a toggle,
        // both run until listener1 unregisters itself.
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void disable() {
        // Unregisters both listeners whichever is active; an unregistered listener is simply
        // ignored.
        sm.unregisterListener(listener);
        sm1.unregisterListener(listener1);
    }

    public boolean isPortrait() {
        return isPortrait;
    }

}
