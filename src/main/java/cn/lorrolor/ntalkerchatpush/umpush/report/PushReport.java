/*
 * Declares the shapes a push-status report uses: a result holder whose public fields are filled
 * one by one, and an unchecked exception whose message says why a report could not be made at all.
 */
package cn.lorrolor.ntalkerchatpush.umpush.report;

/** Reporting whether chat pushes are on for this device, and the result of a report. */
public interface PushReport {

    /** One report's result: the status sent (1 on, 0 off), success, time taken, the answer. */
    class PushReportInfo {
        public int status;
        public boolean success;
        public long duration;
        public String responseData;
    }

    /** A report that can't be made (no server, no device token): it is not tried again. */
    class ReportConditionInvalidException extends RuntimeException {
        public ReportConditionInvalidException(String message) {
            super(message);
        }
    }
}
