package com.weldevex.dyutils.timer;

import java.util.Timer;
import java.util.TimerTask;

public class DYTimer {
    Timer mTimer;
    TimerTask mTimerTask;
    int mMsgInterval;
    /**
     * Create a DYTImer object
     * @param name - specify a timer task name
     * @param dyTimerTask - a TimerTask specify the action the timer will run Notice: on every new start of timer, assigne new TImerTask.
     */
    public DYTimer(String name, TimerTask dyTimerTask) {
        // One background thread per DYTimer runs every scheduled task in order.
        mTimer = new Timer(name);
        mTimerTask = dyTimerTask;
    }

    public int getTimerInterval() {
        return mMsgInterval;
    }

    /**
     * Start the timer with fixe rate time
     * @param msgInterval - the time interval in seconds
     */
    public  void startFixRateTimer(int msgInterval) {
        mMsgInterval = msgInterval;
        // The first run happens immediately; the interval is given in seconds, so 5 becomes 5000
        // ms.
        mTimer.scheduleAtFixedRate(mTimerTask, 0,msgInterval*1000);
    }


    /**
     * Start the timer with one time defer start
     * @param msgInterval - the time interval in seconds
     */
    public void startOneTimeWithDelay(int msgInterval) {
        mMsgInterval = msgInterval;
        // Runs once after the delay; a TimerTask can be scheduled only once, so a new one must be
        // set before starting again.
        mTimer.schedule(mTimerTask, msgInterval*1000);
    }

    public void cancelTimerTask() {
        if(mTimerTask != null) {
            mTimerTask.cancel();
        }
    }

    public void cancelTimer() {
        cancelTimerTask();
        // After this the Timer accepts no further scheduling, even with a new task.
        mTimer.cancel();
    }

    /**
     * Re/set a Timer Task for the timer
     * @param dyTimerTask - a timer task
     * @return the timer itself
     */
    public DYTimer setTimerTask(TimerTask dyTimerTask) {
        // The previous task is cancelled before replacement so it cannot keep running alongside
        // the new one.
        cancelTimerTask();
        mTimerTask = dyTimerTask;
        return this;
    }


}
