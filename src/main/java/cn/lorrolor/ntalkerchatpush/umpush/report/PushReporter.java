/*
 * Represents one report attempt. call posts the stored status through BridgeUtil, and in a finally
 * block, so whether it returns or throws, it asks the task manager to process the outcome. copy
 * makes a fresh attempt with the same status and original start time, so every retry shares one
 * timeout window.
 */
package cn.lorrolor.ntalkerchatpush.umpush.report;

import cn.lorrolor.ntalkerchatpush.umpush.bridge.BridgeUtil;

import java.util.concurrent.Callable;

class PushReporter implements PushReport, Callable<PushReport.PushReportInfo> {

    private final int mStatus;
    private final long mStartTimeMillis;


    PushReporter(int status, long startTimeMillis) {
        mStatus = status;
        mStartTimeMillis = startTimeMillis;
    }

    @Override
    public PushReport.PushReportInfo call() throws Exception {
        try {
            return BridgeUtil.reportDeviceStatus(mStatus);
        } finally {
            PushReportTaskManager.handleResult();
        }
    }

    PushReporter copy() {
        return new PushReporter(mStatus, mStartTimeMillis);
    }

    int getStatus() {
        return mStatus;
    }

    long getStartTimeMillis() {
        return mStartTimeMillis;
    }

}
