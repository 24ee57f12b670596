/*
 * Drives hold-to-talk voice recording. Touch callbacks from BtnVoiceTouchStatusDispatcher start,
 * cancel or finish a recording in the model, and the model's RecordListener callbacks feed back
 * into the view. Every view update is posted through one main-looper Handler, which also runs a
 * one-second recording timer and a volume refresher. bindView must run before touches arrive, and
 * releaseView drops the view so later callbacks skip it. mPermissionGranted is set by the
 * permission check and cleared on record errors, and it decides whether drags update the view or
 * cancel the recording.
 */
package cn.lorrolor.chatoperator.voice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import cn.lorrolor.utils.permisions.PermissionUtils;
import cn.lorrolor.videochat.VideoChatProxy;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

public class VoicePresenterImpl implements BtnVoiceTouchStatusDispatcher.OnTouchStatusChangedListener, VoiceModelImpl.RecordListener, VoiceMsgContract.IVoicePresenter {

    private VoiceMsgContract.IVoiceView mView;
    private VoiceMsgContract.IVoiceModel mModel;
    private BtnVoiceTouchStatusDispatcher mDispatcher;

    private Context mContext;

    //录音时间系列
    private int mSecond;
    /**
     * True while the timer counts; it is changed only in the synchronized start and stop methods,
     * so a second start does not reset a running count.
     */
    private boolean mOnTiming;
    private Handler mTimerHandler;
    private Runnable mVoiceTimer;

    private boolean mPermissionGranted;

    private int mVolume;
    /**
     * Reads mVolume when it runs, so several volume changes posted before it runs show only the
     * latest value.
     */
    private Runnable mVolumeUpdater;

    public VoicePresenterImpl(Context context) {
        mTimerHandler = new Handler(Looper.getMainLooper());
        mVoiceTimer = new Runnable() {
            @Override
            public void run() {
                // Ticks once a second and ends at 60. The view gets the old count and the
                // formatted new one: at mSecond 59 it gets (59, "0 : 60") and reposts, and the
                // next run finds 60 and stops.
                if (mOnTiming && mSecond < 60) {
                    if (mView != null) {
                        mView.onTimeUpdate(mSecond, parseTime(++mSecond));
                    }
                    mTimerHandler.postDelayed(this, 1000);
                }
            }
        };
        mVolumeUpdater = new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    mView.onVolumeChange(mVolume);
                }
            }
        };
        mContext = context;
        // The model gets the application context rather than this context, and this presenter as
        // its record listener.
        mModel = new VoiceModelImpl(mContext.getApplicationContext(), this);
    }

    @Override
    public void bindView(VoiceMsgContract.IVoiceView view, View voiceBtn) {
        mView = view;
        mDispatcher = new BtnVoiceTouchStatusDispatcher(voiceBtn, this);
    }

    @Override
    public void releaseView() {
        mView = null;
        mDispatcher = null;
    }

    @Override
    public void startRecord() {
        // The cast requires the constructor's context to be an Activity. Recording is refused with
        // a toast while a video chat is starting.
        if (checkPermission((Activity) mContext)) {
            if (VideoChatProxy.getInstance().isStarting()) {
                ToastUtils.getInstance().showToast(mContext, mContext.getResources().getString(R.string.xn_toast_chat_video_staring));
                return;
            }
            if (mModel != null) {
                mModel.startRecord();
            }
        }
    }

    @Override
    public void stopRecord(boolean isCancel) {
        // A stop with no recording in progress does nothing.
        if (mModel != null && mModel.isRecording()) {
            mModel.stopRecord(isCancel);
        }
    }

    @Override
    public void onRecordStart() {
        //set time zero
        mTimerHandler.post(new Runnable() {
            @Override
            public void run() {
                startTiming();
                if (mView != null) {
                    mView.onRecordStart();
                }
            }
        });
    }

    @Override
    public void onRecordStop() {
        //clear timer
        mTimerHandler.removeCallbacksAndMessages(null);
        mTimerHandler.post(new Runnable() {
            @Override
            public void run() {
                stopTiming();
                if (mView != null) {
                    mView.onRecordStop();
                    mView.onVolumeChange(0);
                }
            }
        });
    }

    @Override
    public void onRecordError() {
        // Clearing the flag makes later drags cancel instead of updating the view.
        mPermissionGranted = false;
        showPermissionDeniedToast();
    }

    @Override
    public void onVolumeChange(int volume) {
        mVolume = volume;
        mTimerHandler.post(mVolumeUpdater);
    }

    @Override
    public void onMaliciousContinualTouch() {
        showMediateToast();
    }

    @Override
    public void onFirstPress(MotionEvent event) {
        startRecord();
    }

    @Override
    public void onTouchBelowUpwardLimit(MotionEvent event) {
        // Without permission or an active recording, a drag cancels instead of updating the view.
        if (mPermissionGranted && mModel.isRecording()) {
            if (mView != null) {
                mView.onTouchBottom();
            }
        } else {
            stopRecord(true);
        }
    }

    @Override
    public void onTouchAboveUpwardLimit(MotionEvent event) {
        if (mPermissionGranted && mModel.isRecording()) {
            if (mView != null) {
                mView.onTouchTop();
            }
        } else {
            stopRecord(true);
        }
    }

    @Override
    public void onReleaseBelowUpwardLimit(MotionEvent event) {
        // Releasing below the limit keeps the recording (isCancel false); releasing above it
        // cancels.
        stopRecord(false);
    }

    @Override
    public void onReleaseAboveUpwardLimit(MotionEvent event) {
        stopRecord(true);
    }

    private boolean checkPermission(Activity context) {
        // The flag is recomputed on every start attempt, and any result other than 50003 shows the
        // denied toast.
        int checkResult = PermissionUtils.checkPermissions(context, 5, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        if (checkResult == 50003) {
            mPermissionGranted = true;
        } else {
            showPermissionDeniedToast();
            mPermissionGranted = false;
        }
        return mPermissionGranted;
    }

    private void showPermissionDeniedToast() {
        ToastUtils.getInstance().showToast(mContext.getApplicationContext(), R.string.xn_toast_authority);
    }

    private void showMediateToast() {
    }

    private synchronized void startTiming() {
        if (!mOnTiming) {
            mSecond = 0;
            mOnTiming = true;
            mTimerHandler.post(mVoiceTimer);
        }
    }

    private synchronized void stopTiming() {
        mOnTiming = false;
        mSecond = 0;
    }


    private String parseTime(int second) {
        // Pads single digits: 5 gives "0 : 05", 42 gives "0 : 42".
        return (second < 10 ? "0 : 0" : "0 : ") + second;
    }

}
