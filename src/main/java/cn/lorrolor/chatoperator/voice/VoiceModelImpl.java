/*
 * Records voice messages and decides whether to send them. startRecord opens an AudioRecorder and,
 * on success, starts a monitor thread that reports volume every 50 ms and forces a send once 60 s
 * pass. stopRecord reads the recorded length and notifies the RecordListener. When not cancelled,
 * it sends through NSDKMsgUtils only if the length, size and duplicate checks all pass, then it
 * resets state. The synchronized start and stop methods share mRecordStatus with the monitor loop,
 * which ends when the flag turns false. As a PhoneStateListener it cancels recording when a call
 * rings or is taken.
 */
package cn.lorrolor.chatoperator.voice;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.lorrolor.chatuicore.NSDKMsgUtils;

import java.io.File;

/**
 * 录音模型, 同时可监听来电状态 (拨打电话 或者 来电状态.)
 *
 * 取消来电状态监听(destory 调用)
 * stopListenPhoneStatus()
 *
 * 判断文件
 * isFilePathValid()
 *
 * 判断是否被拦截(权限)
 * isRecordNotIntercept()
 *
 * 开启录音监听.
 * startRecordingMonitorThread()
 *
 * 获取录音时长
 * getRecordingTimeLength()
 *
 * 判断是否超过最大录音时长.
 * recordTimeOutOfLimit()
 *
 * 检测文件是否可以发送.
 * checkAndSendVoice()
 *
 * 重置录音状态.
 * resetRecorder()
 *
 * 拨打电话， 或者 来电状态.
 * onCallStateChanged(int state, String phoneNumber)
 *
 * 释放资源.
 * destory()
 *
 * 是否正在录音
 * isRecording()
 */
public class VoiceModelImpl extends PhoneStateListener implements VoiceMsgContract.IVoiceModel{

    /**
     * Set from AudioRecorder.start; also compared with lastVoiceFilePath to block resending the
     * same file.
     */
    private String mVoiceFilePath;
    private File mVoiceFile;
    private AudioRecorder mRecorder;
    private TelephonyManager mTelephonyManager;
    private boolean mIsCallComing;
    /**
     * True from the start of startRecord until resetRecorder; it makes startRecord a no-op
     * meanwhile and keeps the monitor loop running.
     */
    private boolean mRecordStatus;
    /**
     * Length returned by AudioRecorder.stop, treated as seconds by checkVoiceLength and by the
     * send call.
     */
    private float mVoiceLength;
    /**
     * Path of the last sent file; a recording with the same path is not sent again.
     */
    private String lastVoiceFilePath = "";

    private Context mContext;
    /**
     * Set when the monitor thread begins, so the 60 s limit counts from then rather than from
     * AudioRecorder.start.
     */
    private long mStartRecodeTime = 0;
    private RecordListener mRecordListener;

    public VoiceModelImpl(Context context, RecordListener recordListener) {
        mContext = context;
        mRecordListener = recordListener;
    }

    /**
     * 来电状态变化时回调, 通话中或来电时停止录音并丢弃.
     * 参数含义如下：
     * <ul>
     * <li>CALL_STATE_IDLE：无任何状态时</li>
     * <li>CALL_STATE_OFFHOOK：接起电话时</li>
     * <li>CALL_STATE_RINGING：电话进来时</li>
     * </ul>
     * incomingNumber：来电号码
     */
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                mIsCallComing = false;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                mIsCallComing = true;
                break;
            default:
                break;
        }

        // stopRecord(true) discards the recording but still calls onRecordStop; mIsCallComing
        // stays true until an IDLE state arrives.
        if (mIsCallComing) {
            stopRecord(true);
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void destory() {
        // The listener is nulled before stopping, so the fragment gets no onRecordStop during
        // teardown; mContext is cleared last because stopListenPhoneStatus may need it for the
        // service lookup.
        stopListenPhoneStatus();
        mRecordListener = null;
        if (mRecorder != null) {
            if (mRecorder.isRecording()) {
                stopRecord(true);
            }
            mRecorder = null;
        }
        mContext = null;
    }

    /**
     * 判断是否正在录音
     */
    @Override
    public boolean isRecording() {
        return mRecorder != null && mRecorder.isRecording();
    }

    /**
     * 开始录制语音,同步
     */
    @Override
    public synchronized void startRecord() {
        if (mRecordStatus) {
            return;
        }

        // Built from the current time in milliseconds plus a suffix, so recordings started in
        // different milliseconds get different names.
        String audioTempName = System.currentTimeMillis() + "as";
        mRecorder = new AudioRecorder(audioTempName);
        mRecordStatus = true;
        mVoiceLength = 0;
        try {
            mVoiceFilePath = mRecorder.start();
        } catch (AudioRecorder.RecordInterceptByPermissionException e) {
            // After a permission failure, stopRecord resets state and the attempt ends here: an
            // earlier recording's mVoiceFilePath is left unchanged and must not count as this one's.
            stopRecord(true);
            if (mRecordListener != null) {
                mRecordListener.onRecordError();
            }
            return;
        }
        // An empty path cancels without onRecordError, so the listener sees only onRecordStop.
        if (!isFilePathValid()) {
            stopRecord(true);
            return;
        }

        // Built only from a non-empty path; isRecordNotIntercept and checkFileValid read this file
        // later.
        mVoiceFile = new File(mVoiceFilePath);
        mVoiceFile.setWritable(true);

        if (mRecordListener != null) {
            // Only below API 23 is the microphone checked by its output: the recorder must be
            // running and the file non-empty, otherwise the attempt is cancelled and reported as
            // an error.
            if (Build.VERSION.SDK_INT < 23 && !isRecordNotIntercept()) {
                stopRecord(true);
                mRecordListener.onRecordError();
                return;
            }
            // The monitor thread starts only after onRecordStart, and only when a listener is set.
            mRecordListener.onRecordStart();
            startRecordingMonitorThread();
        }
    }

    /**
     * 停止录制,同步
     *
     * @param cancel：如果为true，丢弃声音文件，false,发送声音文件
     */
    @Override
    public synchronized void stopRecord(boolean cancel) {
        // The length is read before resetRecorder, because checkAndSendVoice needs it and
        // resetRecorder zeroes it.
        if (mRecorder != null) {
            mVoiceLength = mRecorder.stop();
        }
        if (mRecordListener != null) {
            mRecordListener.onRecordStop();
        }

        if (!cancel) {
            checkAndSendVoice();
        }
        resetRecorder();
    }

    /**
     * 开始监听来电状态
     */
    private void startlistenPhoneStatus() {
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }


    /**
     * 取消来电状态监听
     */
    private void stopListenPhoneStatus() {
        // When no manager is held, one is fetched from the context just to unregister; the field
        // is nulled either way.
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
        } else if (mContext != null) {
            mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager != null) {
                mTelephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            }
        }
        mTelephonyManager = null;
    }

    /**
     * 判断录音文件路径是否有效
     */
    private boolean isFilePathValid() {
        boolean valid = !TextUtils.isEmpty(mVoiceFilePath);

        return valid;
    }



    /**
     * 判断麦克风是否被拦截
     */
    private boolean isRecordNotIntercept() {
        // Reads mVoiceFile, so it is called only after startRecord has built it.
        return mRecorder.isRecording() &&
                mVoiceFile.exists() && mVoiceFile.length() > 0;
    }

    private void resetRecorder() {
        mRecordStatus = false;
        mVoiceLength = 0;
    }

    /**
     * Example: a length of 1.4 passes the first check and is sent as (int)(1.9) = 1; 60.7 rounds
     * to 61 and is capped to 60; exactly 1.0 fails. lastVoiceFilePath changes only when a send
     * happens.
     */
    private void checkAndSendVoice() {
        // 1、必须 > 1s
        boolean checkPass = checkVoiceLength();
        // 2、文件不可不存在且必须大于 500字节
        checkPass = checkPass && checkFileValid();
        // 3、不能与重复上次发送的一样
        checkPass = checkPass && !lastVoiceFilePath.equals(mVoiceFilePath);
        if (checkPass) {
            lastVoiceFilePath = mVoiceFilePath;
            NSDKMsgUtils.getInstance().sendVoiceMsg(mVoiceFilePath, Math.min((int) (mVoiceLength + 0.5f), 60));
        }
    }

    private boolean checkVoiceLength() {
        // The upper bound of 61 leaves room past the monitor's cut-off, which fires only once the
        // length exceeds 60.
        return mVoiceLength > 1 && mVoiceLength <= 61;
    }

    private boolean checkFileValid() {
        return mVoiceFile.exists() && mVoiceFile.length() > 500;
    }

    /**
     * 开启录制监听线程,监听最大录制时间,已经音量大小回调
     */
    private void startRecordingMonitorThread() {
        new Thread(mRecordMonitor).start();
    }

    /**
     * 是否超过最大录制时长
     */
    private boolean recordTimeOutOfLimit() {
        // Example: 60500 ms since mStartRecodeTime gives 60.5, which exceeds 60 and makes the
        // monitor send.
        return getRecordingTimeLength() > 60.f;
    }

    /**
     * 获取录制时长
     */
    private float getRecordingTimeLength() {
        return Math.abs(System.currentTimeMillis() - mStartRecodeTime) / 1000f;
    }

    /**
     * Each 50 ms pass reports (int)(ln(amplitude)^3) >> 3 as volume; an amplitude of 1000 gives ln
     * ≈ 6.91, cube ≈ 329, shifted to 41. The stopRecord(false) at the limit resets mRecordStatus
     * and ends the loop, and any exception also ends it.
     */
    private Runnable mRecordMonitor = new Runnable() {
        @Override
        public void run() {
            try {
                mStartRecodeTime = System.currentTimeMillis();
                while (mRecordStatus) {
                    if (mRecordListener != null) {
                        mRecordListener.onVolumeChange(
                                (int) Math.pow(Math.log(mRecorder.getAmplitude()), 3) >> 3);
                    }
                    if (recordTimeOutOfLimit()) {
                        stopRecord(false);
                    }
                    Thread.sleep(50);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Callbacks arrive on whichever thread calls startRecord or stopRecord, including the monitor
     * thread; onVolumeChange comes only from the monitor thread.
     */
    public interface RecordListener {
        void onRecordStart();

        void onRecordStop();

        void onRecordError();

        void onVolumeChange(int volume);
    }
}
