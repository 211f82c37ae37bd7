package com.weldevex.eventsdispatcher;

import com.weldevex.dyutils.threads.DYThreadFactry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base for listeners fed by DYEventsDispatcher. Each subclass handles events in onEvent and gets
 * its own single-thread executor, with threads named after getName, so its events run one at a
 * time in submission order.
 */
public abstract class DYAbstractEventsDispatcher {

    private ExecutorService mSerialExecutor;
    protected DYEventsDispatcher mEventsDispatcher;

    public void setEventDispatcher(DYEventsDispatcher dispatcher){
        mEventsDispatcher = dispatcher;
    }

    public abstract void onEvent(DYEventMsgHolder holder);
    public abstract String getName();

    public ExecutorService getExecutor() {
        // The executor is created lazily, and again after shutDownNow, so a call made after
        // shutdown gets a new, running executor.
        if((mSerialExecutor == null) || (mSerialExecutor.isShutdown())) {
            mSerialExecutor = getSingleThreadExecutor();
        }
        return mSerialExecutor;
    }

    private ExecutorService getSingleThreadExecutor() {
        return Executors.newSingleThreadExecutor(new DYThreadFactry(getName()));
    }

    public void shutDownNow(){
        if(mSerialExecutor != null){
            mSerialExecutor.shutdownNow();
        }
    }
}
