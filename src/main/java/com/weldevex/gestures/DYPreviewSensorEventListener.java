/*
 * Detects a flip gesture from rotation-vector readings and reports it to the events dispatcher as
 * a preview-experience gesture. Each reading is handed to the executor, which converts it to a
 * roll angle in degrees and steps a small state machine over portrait, upside-down and unknown
 * orientations. Three counted flips fire the event; each must be held upside down for over 500 ms,
 * and no more than 5 s may pass between stamped transitions. The constructor also registers a
 * local broadcast receiver that dispatches the same event directly.
 */
package com.weldevex.gestures;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYGestureRecognizedMsg;

import java.util.concurrent.Executor;

public class DYPreviewSensorEventListener implements SensorEventListener {
    private DYScreenOriantation mOrientation = DYScreenOriantation.DY_LANDSCAPE_UNKNOWN;
    private DYEventsDispatcher mDispatcher;
    /**
     * Time of the last stamped orientation transition; -1 means no timing window is open.
     */
    private long mLastUpdate = 0;
    private int mRotationTimes = 0;
    private boolean mConditionsOK = false;
    private Executor mExecutor;
    /**
     * Scales radians to approximate degrees and flips the sign, e.g. 0.3 rad becomes -17.1.
     */
    private static final int FROM_RADS_TO_DEGS = -57;

    public DYPreviewSensorEventListener(DYEventsDispatcher dispatcherRef, final Executor executor) {
        super();
        final DYEventsDispatcher dispatcher = dispatcherRef;
        mDispatcher = dispatcherRef;
        mExecutor = executor;
        LocalBroadcastManager.getInstance(DYEngine.getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_GESTURE_RECOGNIZED, new DYGestureRecognizedMsg(DYGestureRecognizedMsg.DYGesture.PREVIEW_EXP_GESTURE)));
            }
        }, new IntentFilter("dy_start_preview"));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        processValuesFromOrientation(event);
    }

    private void processValuesFromOrientation(final SensorEvent event) {
        final DYPreviewSensorEventListener ref = this;
        mExecutor.execute(new DYRunnable("processValuesFromOrientation") {
            @Override
            public void onRun() {
                long currentTime = System.currentTimeMillis();
                // Drops all progress when more than 5 s have passed since the last stamped
                // transition. Because mLastUpdate starts at 0, the first reading always resets;
                // after that it is -1 and no check runs until a new transition is stamped.
                if (mLastUpdate != -1 && (currentTime - mLastUpdate) > 5000) {
                    resetState(currentTime);
                }
                float angleValue = ref.update(event.values);
                // A near-level roll counts as portrait; returning from upside down stamps the time
                // and may count a flip.
                if (angleValue > -20 && angleValue < 20) {
                    if (ref.mOrientation == DYScreenOriantation.DY_UPSIDE_DOWN) {
                        ref.mLastUpdate = currentTime;
                        ref.updateRotationTimes();
                    }
                    ref.mOrientation = DYScreenOriantation.DY_PORTRAIT;
                } else if (angleValue < -165 ||  angleValue > 165) {
                    if (ref.mOrientation == DYScreenOriantation.DY_PORTRAIT) {
                        ref.mLastUpdate = currentTime;
                    } else if (ref.mOrientation == DYScreenOriantation.DY_UPSIDE_DOWN && ref.mLastUpdate != -1) {
                        if (currentTime - ref.mLastUpdate > 500) {
                            ref.mConditionsOK = true;
                        }
                    }
                    ref.mOrientation = DYScreenOriantation.DY_UPSIDE_DOWN;
                }
            }
        });
    }

    private void resetState(long currentTime) {
        mRotationTimes = 0;
        mConditionsOK = false;
        mOrientation = DYScreenOriantation.DY_LANDSCAPE_UNKNOWN;
        mLastUpdate = -1;
        DYLogger.v(" Settings reseted");
    }

    /**
     * Counts a flip only when it was held long enough, then clears the flag; on the third counted
     * flip it resets the count and dispatches the gesture event on the current thread.
     */
    public void updateRotationTimes() {
        if (mConditionsOK) {
            mRotationTimes++;
            mConditionsOK = false;
        }
        DYLogger.d("sensor mRotationTimes: ", mRotationTimes);
        if (mRotationTimes == 3) {
            mRotationTimes = 0;
            mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_GESTURE_RECOGNIZED, new DYGestureRecognizedMsg(DYGestureRecognizedMsg.DYGesture.PREVIEW_EXP_GESTURE)));
        }
    }

    /**
     * Remaps the axes with X and Z before reading the orientation, then scales the third
     * orientation value from radians to degrees. Example: a roll of 3.1 rad gives -176.7, which
     * falls in the upside-down range.
     */
    private float update(float[] vector) {
        float[] rotationMatrix = new float[9];
        getRotationMatrixFromVector(rotationMatrix, vector);

        float[] rotatedMatrix = new float[9];
        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, rotatedMatrix);

        float[] orientation = new float[3];
        SensorManager.getOrientation(rotatedMatrix, orientation);


        float zOrientationAngle = orientation[2]*FROM_RADS_TO_DEGS;

        return zOrientationAngle;
    }

    /**
     * Builds a rotation matrix from a quaternion given as x, y, z first; without a fourth value, w
     * is the square root of 1 - x² - y² - z², clamped to 0. Example: (0,0,0) gives w = 1 and the
     * identity matrix. A 9-element target gets a 3x3 matrix, a 16-element one a 4x4 matrix with no
     * translation; any other length is left untouched.
     */
    private void getRotationMatrixFromVector(float[] rotationMatrix, float[] vector) {
        float q0;
        float q1 = vector[0];
        float q2 = vector[1];
        float q3 = vector[2];

        if (vector.length >= 4) {
            q0 = vector[3];
        } else {
            q0 = 1 - q1*q1 - q2*q2 - q3*q3;
            q0 = q0 > 0 ? (float)Math.sqrt(q0) : 0;
        }

        float sq_q1 = 2 * q1 * q1;
        float sq_q2 = 2 * q2 * q2;
        float sq_q3 = 2 * q3 * q3;
        float q1_q2 = 2 * q1 * q2;
        float q3_q0 = 2 * q3 * q0;
        float q1_q3 = 2 * q1 * q3;
        float q2_q0 = 2 * q2 * q0;
        float q2_q3 = 2 * q2 * q3;
        float q1_q0 = 2 * q1 * q0;

        if (rotationMatrix.length == 9) {
            rotationMatrix[0] = 1 - sq_q2 - sq_q3;
            rotationMatrix[1] = q1_q2 - q3_q0;
            rotationMatrix[2] = q1_q3 + q2_q0;

            rotationMatrix[3] = q1_q2 + q3_q0;
            rotationMatrix[4] = 1 - sq_q1 - sq_q3;
            rotationMatrix[5] = q2_q3 - q1_q0;

            rotationMatrix[6] = q1_q3 - q2_q0;
            rotationMatrix[7] = q2_q3 + q1_q0;
            rotationMatrix[8] = 1 - sq_q1 - sq_q2;
        } else if (rotationMatrix.length == 16) {
            rotationMatrix[0] = 1 - sq_q2 - sq_q3;
            rotationMatrix[1] = q1_q2 - q3_q0;
            rotationMatrix[2] = q1_q3 + q2_q0;
            rotationMatrix[3] = 0.0f;

            rotationMatrix[4] = q1_q2 + q3_q0;
            rotationMatrix[5] = 1 - sq_q1 - sq_q3;
            rotationMatrix[6] = q2_q3 - q1_q0;
            rotationMatrix[7] = 0.0f;

            rotationMatrix[8] = q1_q3 - q2_q0;
            rotationMatrix[9] = q2_q3 + q1_q0;
            rotationMatrix[10] = 1 - sq_q1 - sq_q2;
            rotationMatrix[11] = 0.0f;

            rotationMatrix[12] = rotationMatrix[13] = rotationMatrix[14] = 0.0f;
            rotationMatrix[15] = 1.0f;
        }
    }

    private enum DYScreenOriantation{
        DY_LANDSCAPE_UNKNOWN,
        DY_LANDSCAPE_RIGHT,
        DY_LANDSCAPE_LEFT,
        DY_PORTRAIT,
        DY_UPSIDE_DOWN,
    }
}
