/*
 * Holds the scheduler for network calls, Schedulers.io() unless replaced.
 */
package com.android.net.remote;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class RXJavaUtils {

    /** Where network calls run. */
    public static Scheduler network = Schedulers.io();
}
