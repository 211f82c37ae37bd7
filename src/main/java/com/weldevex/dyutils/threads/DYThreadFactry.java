/*
 * Names each created thread with the given prefix plus a counter: prefix Work gives Work-0, then
 * Work-1.
 */
package com.weldevex.dyutils.threads;

import java.util.concurrent.ThreadFactory;

public class DYThreadFactry implements ThreadFactory {

    private String mName;
    private int mCounter = 0;

    public DYThreadFactry(String name) {
        super();
        this.mName = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        mName.equals("DYJSHandler");
        return new Thread(r, mName + "-" + mCounter++);
    }
}
