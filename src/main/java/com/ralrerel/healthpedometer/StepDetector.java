package com.ralrerel.healthpedometer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.ralrerel.healthpedometer.service.StepService;

import java.util.ArrayList;

/**
 * Turns raw accelerometer readings into step events. A step is counted at a reversal of the
 * averaged signal whose swing is large enough and fits the size of the previous swing.
 */
public class StepDetector implements SensorEventListener
{

    private static final String TAG = "StepDetector";

    /**
     * Indexed by a sensor slot; only slot 1 (accelerometer) is ever written, so the other slots
     * stay zero.
     */
    private float   averages[] = new float[6];
    private float   scales[] = new float[2];
    private float   lastSigns[] = new float[6];

    /**
     * peaks[0] holds the last value at a turn to rising, peaks[1] the last at a turn to falling;
     * their difference is the swing size.
     */
    private float   peaks[][] = { new float[6], new float[6] };
    private float   amplitudes[] = new float[6];

    private int     lastDirection = -1;
    private long    lastTime = 0;

    private ArrayList listeners = new ArrayList();

    /**
     * Half of 480, the midpoint the scaled readings are centred on.
     */
    private float   offset = 480f / 2f;
    private boolean bulking = false;
    int             bulkCount = 0;
    private int     counter = 0;

    public StepDetector() {
        // Scaled by -offset, so a larger raw reading moves the average down. Slot 0 is never read
        // for accelerometer data.
        scales[0] = -(offset * (0.05098581f));
        scales[1] = -(offset * (0.016666668f));
    }

    /**
     * Empty: the threshold used is read from PedometerPreferences on every swing, so a value passed
     * here has no effect.
     */
    public void setSensitivity(float sensitivity) {

    }

    /**
     * Keeps at most one listener. Adding a second listener replaces the first, and only
     * listeners.get(0) is ever notified.
     */
    public void addListener(final StepListener listener) {
        if (listeners.size() > 0) {
            listeners.clear();
        }
        listeners.add(listener);
    }

    public void removeListener(StepListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
    
    @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
        public void onSensorChanged(SensorEvent event) {
    // 감지된 Sensor가 무엇인지를 판단하고,sign 값을 결정합니다
    // 왔다갔다하는 값, 크고/낮음, 신호
            final Sensor   sensor = event.sensor;
        // Locks on this detector so the shared arrays and state fields are never updated by two
        // sensor events at once.
        synchronized (this) {

            /**
             * 제어 중인 Sensor가 TYPE_ORIENTATION이거나 ACCELEROMETER가 아닌 경우,
             * 아무것도 하지 않습니다.
             */
            if (sensor.getType() != Sensor.TYPE_ORIENTATION) {
                // Orientation events and any sensor type other than the accelerometer change
                // nothing.
                final boolean  isAccelerometer = sensor.getType() == Sensor.TYPE_ACCELEROMETER;
                /**=======================
                 * sensor가 Accelerometer일 때,
                 * 각 축(x, y, z)에 대한 센서 값을 모두 받아온 이후
                 * sign(신호의 크고/작음의 유무), amplitude(size=신호의 규모)을 변경시켜줍니다.
                 */
                if (isAccelerometer == true) {
                    float average = 0F;
                    // for문, x축 y축 z축으로 평균을 내어줌
                    // average = 1/3(x) +1/3(y) +1/3(z)
                    for (int x = 0; x < 3; x++) {
                        // Mean of the three axes after scaling. Example: offset 240, scale about
                        // -4, axis values 0, 0, 9.8 give (240 + 240 + 240 - 39.2) / 3 ≈ 226.9.
                        average += ((offset + (event.values[x] * scales[(isAccelerometer == true ? 1 : 0)])) / 3F);
                    }
                    // The change from the previous average. Its sign tells whether the signal is
                    // rising or falling.
                    final float   delta = average - averages[(isAccelerometer == true ? 1 : 0)];
                    // sign이 변하는 middle값을 만들어줌
                    // +1 or -1 물결같은 형태로, 신호의 유무 판단(물결 위, 아래)
                    // delta가 양수=1, delta가 음수=-1, 그 외=0
                    final float   sign = (delta > 0) ? 1 : ((delta < 0) ? -1 : 0);
                    
                    
                    // sign 변화가 있고, 최소 변화량(sensitivity)보다 어느정도 크거나 같을때,
                    // 즉 신호가 물결 위 아래로 변하는 순간이면서 && 최소 변화량보다 크다면 (=신호가 존재하는 신호))
                    if (sign == -lastSigns[(isAccelerometer == true ? 1 : 0)]) {
                        // 크기를 측정
                        final int     index = (sign > 0) ? 0 : 1;
                        // The previous average is stored as the peak, since it is the turning
                        // point reached before this reversal.
                        peaks[index][(isAccelerometer == true ? 1 : 0)] = averages[(isAccelerometer == true ? 1 : 0)];
                        // Index 1 - index picks the opposite peak, giving the swing from trough to
                        // crest. Example: peaks 250 and 230 give an amplitude of 20.
                        final float   amplitude = Math.abs(peaks[index][(isAccelerometer == true ? 1 : 0)] - peaks[(isAccelerometer == true ? 1 : 0) - index][(isAccelerometer == true ? 1 : 0)]);

                        // The threshold is read as a string and parsed on every reversal. A value
                        // that is not a number throws NumberFormatException here.
                        if (amplitude > Float.valueOf(PedometerPreferences.getSensitivity())) {
                            // The new swing must exceed two thirds of the last swing, and the last
                            // swing must exceed a third of the new one. This rejects a swing much
                            // smaller or much larger than the one before. Example: with a last
                            // swing of 20, a new swing must fall between about 13.3 and 60.
                            final boolean   multiplied = amplitude > ((amplitudes[(isAccelerometer == true ? 1 : 0)] * 2) / 3);
                            final boolean   divided = amplitudes[(isAccelerometer == true ? 1 : 0)] > (amplitude / 3);
                            // lastDirection is -1 after a rejected swing, which never equals 1 -
                            // index, so the next swing passes this check.
                            final boolean   directionChanged = lastDirection != (1 -  index);

                            // 세 가지 조건을 모두 만족하면 한 걸음으로 판단
                            if ((multiplied == true) && (divided == true) && (directionChanged == true)) {
                                // 5초 이상 걸음이 없었으면, 설정된 걸음 수가 모일 때까지 묶어서 전달
                                if (PedometerPreferences.getAvailableWalkCount() != 1 && bulking == false) {
                                    // If no step has been recorded for more than 5 s, a new walk
                                    // begins in bulk mode and is reported only once the configured
                                    // count is reached. A count setting of 1 skips this mode.
                                    if (System.currentTimeMillis() - StepService.getLastTimestamp() > 5000L) {
                                        bulking = true;
                                        bulkCount = 0;
                                    }
                                }
                                
                                if (listeners.size() > 0) {
                                    
                                    final StepListener  stepListener = (StepListener) listeners.get(0);
                                    // A swing within 50 ms of the last step, or before any step is
                                    // recorded, is reported with false and not counted. Because
                                    // the last step time is not updated in this branch, while it
                                    // stays 0 no steps are ever added here.
                                    if (System.currentTimeMillis() - StepService.getLastTimestamp() < 50L || StepService.getLastTimestamp() == 0) {
                                        stepListener.onData(false);
                                    } else {
                                        // In bulk mode, counted steps produce no event until one
                                        // onDataBulk call carries the whole batch. Each still marks
                                        // the step time one at a time below.
                                        if (bulking == true) {
                                            ++bulkCount;
                                            if (bulkCount >= PedometerPreferences.getAvailableWalkCount()) {
                                                stepListener.onDataBulk(true, bulkCount);
                                                bulking = false;
                                                bulkCount = 0;
                                            }
                                        } else {
                                            stepListener.onData(true);
                                        }
                                        
                                        StepService.markTimestamp();
                                        StepService.addSteps(1);
                                    }
                                }
                                // Remember this swing's direction, so the next accepted step must
                                // come from the opposite turn.
                                lastDirection = index;
                            } else {
                                lastDirection = -1;
                            }
                        }
                        // Updated on every reversal, accepted or not, so the next swing is
                        // compared against the most recent swing.
                        amplitudes[(isAccelerometer == true ? 1 : 0)] = amplitude;
                    }

                    // Stored after the comparison. A zero sign (no change) is saved as well, and
                    // nothing equals -0 except 0, so the next nonzero sign is never treated as a
                    // reversal.
                    lastSigns[(isAccelerometer == true ? 1 : 0)] = sign;
                    averages[(isAccelerometer == true ? 1 : 0)] = average;
                }

            }

        }

    }

}
