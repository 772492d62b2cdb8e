/*
 * Drives an activity's requested screen orientation from the accelerometer and offers a manual
 * toggle. Normally HandlerSensorListener turns each reading into a 0..359 tilt angle and posts it
 * to a Handler on the main looper. That Handler requests portrait or one of the landscapes as the
 * angle crosses quadrants and keeps isPortrait in step. toggleOrientation forces the other
 * orientation and swaps in OrientationSensorListener, which waits until the device is physically
 * held that way before handing control back to the first listener.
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

public class OrientationHelper {

    private Activity activity;
    /**
     * The message code that HandlerSensorListener posts and the handler checks for.
     */
    private final int orientationMessage = 888;

    private SensorManager sensorManager;
    private Sensor handlerSensor;
    private HandlerSensorListener handlerListener;

    private SensorManager listenerSensorManager;
    private Sensor orientationSensor;
    private OrientationSensorListener orientationListener;

    /**
     * State shared by every path here. It becomes true after portrait or SENSOR requests and false
     * after landscape ones, and starts as true.
     */
    private boolean isPortrait = true;

    public OrientationHelper(Activity activity) {
        this.activity = activity;

        this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        this.handlerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // handler is an instance field initializer, which runs before this constructor body, so it
        // is already non-null here.
        this.handlerListener = new HandlerSensorListener(handler);

        this.listenerSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        this.orientationSensor = listenerSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.orientationListener = new OrientationSensorListener();
    }

    public void toggleOrientation() {
        // Stopping the automatic listener first keeps incoming tilt readings from undoing the
        // forced orientation.
        sensorManager.unregisterListener(handlerListener);
        listenerSensorManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_UI);

        if (isPortrait) {
            isPortrait = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            isPortrait = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == orientationMessage) {
                int orientation = msg.arg1;
                // The quadrants are: 45-135 gives reverse landscape, 135-225 hands back to SENSOR,
                // 225-315 gives landscape, and above 315 or below 45 gives portrait. Exact
                // boundaries such as 45 or 0, and the -1 sent for a flat device, match no branch
                // and change nothing. A request is made only when isPortrait disagrees, so
                // repeated readings in one quadrant don't repeat it.
                if (orientation > 45 && orientation < 135) {
                    if (isPortrait) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        isPortrait = false;
                    }
                } else if (orientation > 135 && orientation < 225) {
                    if (!isPortrait) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        isPortrait = true;
                    }
                } else if (orientation > 225 && orientation < 315) {
                    if (isPortrait) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        isPortrait = false;
                    }
                } else if (orientation > 315 && orientation < 360 || orientation > 0 && orientation < 45) {
                    if (!isPortrait) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        isPortrait = true;
                    }
                }
            }
        }
    };

    public class HandlerSensorListener implements SensorEventListener {

        private Handler handler;

        public static final int NO_ORIENTATION = -1;
        private static final int FIRST_STATE = 0;
        private static final int SECOND_STATE = 1;
        private static final int THIRD_STATE = 2;

        public HandlerSensorListener(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            float x = -values[0];
            float y = -values[1];
            float z = -values[2];
            // magnitude is the squared tilt in the screen plane.
            float magnitude = x * x + y * y;

            int orientation;
            // Only a tilted device gets an angle, since the in-plane component must be at least
            // half of z. Lying flat, x = y = 0 against z near -9.8 gives 0 >= 96, so the result is
            // NO_ORIENTATION.
            if (magnitude * 4 >= z * z) {
                float oneEightyOverPi = 57.29578F;
                float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
                // Converts radians to degrees, turned so that upright portrait reads 0. Values (0,
                // 9.8, 0) give x = 0 and y = -9.8, so atan2(9.8, 0) is 90 degrees and the
                // orientation is 0. The loops then fold the value into 0..359.
                orientation = 90 - Math.round(angle);

                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            } else {
                orientation = NO_ORIENTATION;
            }

            if (this.handler != null) {
                // The angle travels as arg1, so the handler changes the activity on the main
                // thread.
                this.handler.obtainMessage(orientationMessage, orientation, 0).sendToTarget();
            }
        }
    }

    public class OrientationSensorListener implements SensorEventListener {

        public static final int NO_ORIENTATION = -1;
        private static final int FIRST_STATE = 0;
        private static final int SECOND_STATE = 1;
        private static final int THIRD_STATE = 2;

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;

            float x = -values[0];
            float y = -values[1];
            float z = -values[2];
            float magnitude = x * x + y * y;

            int orientation;
            if (magnitude * 4 >= z * z) {
                float oneEightyOverPi = 57.29578F;
                float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
                orientation = 90 - Math.round(angle);

                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            } else {
                orientation = NO_ORIENTATION;
            }

            // Uses the same angle math as HandlerSensorListener. Only when the device matches the
            // forced orientation (225-315 while landscape, or around 0 while portrait) does it
            // re-register the automatic listener and remove itself.
            if (orientation > 225 && orientation < 315) {
                if (!isPortrait) {
                    sensorManager.registerListener(handlerListener, handlerSensor, SensorManager.SENSOR_DELAY_UI);
                    listenerSensorManager.unregisterListener(orientationListener);
                }
            } else if (orientation > 315 && orientation < 360 || orientation > 0 && orientation < 45) {
                if (isPortrait) {
                    sensorManager.registerListener(handlerListener, handlerSensor, SensorManager.SENSOR_DELAY_UI);
                    listenerSensorManager.unregisterListener(orientationListener);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    public void startListening() {
        // Call this after construction to start automatic rotation. toggleOrientation and
        // OrientationSensorListener then swap listeners as needed.
        sensorManager.registerListener(handlerListener, handlerSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stopListening() {
        // Removes both listeners, whichever one is currently active.
        sensorManager.unregisterListener(handlerListener);
        listenerSensorManager.unregisterListener(orientationListener);
    }

    public boolean isPortrait() {
        return isPortrait;
    }
}
