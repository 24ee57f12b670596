/*
 * Drives the press-to-talk voice panel. A BtnVoiceTouchStatusDispatcher attached to the talk
 * button reports presses, slides and releases, and the fragment turns them into start, send or
 * cancel calls on a VoiceModelImpl. The recorder reports back through RecordListener. The
 * recorder's monitor thread can call these callbacks, so the fragment posts UI work such as the
 * button animation and the seconds counter onto a main-looper Handler. Permission is checked
 * during data setup and again on every first press, and a recording error clears the granted flag.
 * An optional VoicePageScrollListener is told when recording starts and stops.
 */
package cn.lorrolor.chatoperator.voice;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import cn.lorrolor.chatoperator.wave.ShellWaveView;
import cn.lorrolor.chatoperator.wave.VoicePageScrollListener;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.common.XNThemeManager;
import cn.lorrolor.utils.permisions.PermissionUtils;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

/**
 * 用于录制语音等一系列操作. (语音消息输入栏)
 */
public class VoiceMessageFragment extends BaseChatExtensionFragment implements BtnVoiceTouchStatusDispatcher.OnTouchStatusChangedListener, VoiceModelImpl.RecordListener  {
    private ImageView mBtnTalk;

    private TextView mTvTime;
    private TextView mTvGuide;
    private ShellWaveView mWv;

    /**
     * Result of the last checkPermission call, also cleared by onRecordError; while false, the
     * slide callbacks cancel instead of updating the guide text.
     */
    private boolean mPermissionGranted;
    private AnimationDrawable mAnim;

    /**
     * Seconds shown in mTvTime; mVoiceTimer raises it by one per tick and stops counting at 60.
     */
    private int mSecond;
    /**
     * True between startTiming and stopTiming; mVoiceTimer reschedules itself only while it holds.
     */
    private boolean mOnTiming;

    private VoiceModelImpl mRecorder;

    /**
     * Bound to the main looper so recorder callbacks arriving on other threads can touch views; it
     * also runs mVoiceTimer.
     */
    private Handler mTimerHandler = new Handler(Looper.getMainLooper());

    /**
     * First runs straight after startTiming posts it, then every 1000 ms: the first run shows 1 as
     * "0 : 01"; once a run brings mSecond to 60, the following run neither counts nor reposts.
     */
    private Runnable mVoiceTimer = new Runnable() {
        @Override
        public void run() {
            if (mOnTiming && mSecond < 60) {
                mSecond++;
                updateTime(mSecond);
                mTimerHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nt_chat_operator_fragment_voice,group, false);
        mBtnTalk = view.findViewById(R.id.btn_talk);
        mTvTime = view.findViewById(R.id.tv_voice_time);
        mTvGuide = view.findViewById(R.id.tv_voice_guide);
        mWv = view.findViewById(R.id.swv);

        return view;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initCustomData(Bundle bundle) {

    }

    /**
     * The recorder gets the application context and this fragment as its RecordListener, so
     * recorder events come back to the onRecord and onVolumeChange methods below.
     */
    @Override
    protected void initData() {

        // 检测 权限.
        checkPermission();

        // 初始化 语音按钮.
        initBtnVoice();

        // 初始化 动画
        initAnim();

        // 初始化 录音器.
        mRecorder = new VoiceModelImpl(mContext.getApplicationContext(), this);

    }

    /**
     * Becoming visible rebuilds the animation and shows the idle icon; becoming hidden cancels any
     * running recording without sending it.
     */
    @Override
    public void onVisiabilityChanged(boolean isVisiable) {
        if (isVisiable) {
            initAnim();
            showAnim(false);
        } else {
            stopRecord(true);
        }
    }

    /**
     * destory stops the call-state listening and cancels an active recording; mRecorder is null
     * afterwards.
     */
    @Override
    protected void recycle() {
        if (null != mRecorder) {
            mRecorder.destory();
            mRecorder = null;
        }
    }

    /**
     * Called from VoiceModelImpl.startRecord on the caller's thread: the shared isTouchVoice flag
     * and touch interception are set at once, while the animation and timer start are posted to
     * the main thread.
     */
    @Override
    public void onRecordStart() {
        NSDKMsgUtils.getInstance().getConversationManager().isTouchVoice = true;
        requestInterceptStatusChange(true);

        NLogger.t("RecordTime").e("aaa");

        mTimerHandler.post(new Runnable() {
            @Override
            public synchronized void run() {
                NLogger.t("RecordTime").e("bbb");

                showAnim(true);
                startTiming();
            }
        });

        NLogger.t("RecordTime").e("ccc");
    }

    /**
     * Can be called from the recorder's monitor thread when the 60 s limit is reached, which is
     * why the view updates are posted to the main Handler.
     */
    @Override
    public void onRecordStop() {
        requestInterceptStatusChange(false);

        // Clears pending mVoiceTimer ticks and any start runnable not yet run before posting the
        // reset, so the reset itself is not removed and a pending start cannot restart the timer
        // afterwards.
        mTimerHandler.removeCallbacksAndMessages(null);

        mTimerHandler.post(new Runnable() {
            @Override
            public void run() {
                showAnim(false);
                stopTiming();
                // Feeds volume 0 to the wave view as its last sample.
                onVolumeChange(0);
            }
        });


        NSDKMsgUtils.getInstance().getConversationManager().isTouchVoice = false;
    }

    /**
     * With mPermissionGranted cleared, later slide callbacks cancel until checkPermission passes
     * again on the next first press.
     */
    @Override
    public void onRecordError() {
        requestInterceptStatusChange(false);

        mPermissionGranted = false;
        showPermissionDeniedToast();
    }

    /**
     * Values outside 0..199 are dropped; the recorder's log-based formula yields a negative number
     * for a zero amplitude, which this check filters out.
     */
    @Override
    public void onVolumeChange(int volume) {
        if (mWv != null) {
            if (volume >= 0 && volume < 200) {
                mWv.input(volume);
            }
        }
    }

    @Override
    public void onMaliciousContinualTouch() {
        showMediateToast();
    }

    /**
     * Permission is re-queried on every press, so a permission granted after setup is picked up on
     * the next press; recording starts only if the check passes.
     */
    @Override
    public void onFirstPress(MotionEvent ev) {
        judgeStartRecordByPermission();
    }

    /**
     * While recording with permission, sliding below the limit sets the xn_fingerslip_totalk guide
     * text; otherwise stopRecord cancels, which does nothing if the recorder is idle.
     */
    @Override
    public void onTouchBelowUpwardLimit(MotionEvent ev) {
        if (mPermissionGranted && mRecorder.isRecording()) {
            mTvGuide.setText(R.string.xn_fingerslip_totalk);
        } else {
            stopRecord(true);
        }
    }

    @Override
    public void onTouchAboveUpwardLimit(MotionEvent ev) {
        if (mPermissionGranted && mRecorder.isRecording()) {
            mTvGuide.setText(R.string.xn_releasetotalk);
        } else {
            stopRecord(true);
        }
    }

    /**
     * Releasing below the limit sends the recording (cancel false); releasing above it, in the
     * next method, discards it.
     */
    @Override
    public void onReleaseBelowUpwardLimit(MotionEvent ev) {
        stopRecord(false);
    }

    @Override
    public void onReleaseAboveUpwardLimit(MotionEvent ev) {
        stopRecord(true);
    }

    private void initAnim() {
        mAnim = new AnimationDrawable();
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_talking1), 500);
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_talking2), 500);
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_talking3), 500);
        mAnim.setOneShot(false);
    }

    /**
     * Only result code 50003 from PermissionUtils counts as granted; any other code shows the
     * denied toast. The outcome is stored in mPermissionGranted and returned.
     */
    private boolean checkPermission() {
        String[] permissions = {"android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE"};
        int code = PermissionUtils.checkPermissions(getActivity(), 4, permissions);
        if (code == 50003) {
            mPermissionGranted = true;
        } else {
            showPermissionDeniedToast();
            mPermissionGranted = false;
        }
        return mPermissionGranted;
    }

    /**
     * The dispatcher is built with mBtnTalk and this fragment as its listener and is not stored
     * here.
     */
    private void initBtnVoice() {
        new BtnVoiceTouchStatusDispatcher(mBtnTalk, this);
    }

    private void showPermissionDeniedToast() {
        ToastUtils.getInstance().showToast(mContext, R.string.xn_toast_authority);
    }

    private void showMediateToast() {
    }

    private void judgeStartRecordByPermission() {
        if (checkPermission()) {
            startRecord();
        }
    }

    /**
     * startRecord returns nothing, so voicePageScrollListener is told right after the call
     * whatever its outcome.
     */
    private void startRecord() {
        mRecorder.startRecord();

        if (voicePageScrollListener != null) {
            voicePageScrollListener.startRecorder();
        }
    }

    /**
     * Acts only while the recorder is actually recording, so repeated calls such as a release
     * after a cancel are no-ops; cancel true discards the file, false lets the recorder check and
     * send it.
     */
    private void stopRecord(boolean cancel) {
        if (mRecorder != null && mRecorder.isRecording()) {
            mTvGuide.setText(R.string.xn_fingerslip_totalk);
            mRecorder.stopRecord(cancel);

            if (voicePageScrollListener != null) {
                voicePageScrollListener.stopRecorder();
            }
        }
    }

    /**
     * Recording shows the three-frame looping animation; idle shows the first frame as a static
     * drawable.
     */
    private void showAnim(boolean recording) {
        if (recording) {
            mBtnTalk.setImageDrawable(mAnim);
        } else {
            mBtnTalk.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_talking1));
        }
        toggleAnim(recording);
    }

    /**
     * The isRunning checks keep repeated calls from restarting a running animation or stopping an
     * idle one.
     */
    private void toggleAnim(boolean recording) {
        if (null != mAnim) {
            if (recording && !mAnim.isRunning()) {
                mAnim.start();
            } else if (!recording && mAnim.isRunning()) {
                mAnim.stop();
            }
        }
    }

    /**
     * Guarded by mOnTiming, so a second start while timing neither resets the count nor posts a
     * second ticker.
     */
    private synchronized void startTiming() {
        if (!mOnTiming) {
            mSecond = 0;
            mOnTiming = true;
            mTimerHandler.post(mVoiceTimer);
        }
    }

    /**
     * Clearing the flag is enough to stop the ticker, because mVoiceTimer checks mOnTiming and
     * exits on its next run.
     */
    private synchronized void stopTiming() {
        mOnTiming = false;
        mSecond    = 0;
        mTvTime.setText("");
    }

    /**
     * Formats whole seconds: 7 gives "0 : 07" and 42 gives "0 : 42".
     */
    private void updateTime(int second) {
        String time = second < 10 ? "0 : 0" + second : "0 : " + second;
        mTvTime.setText(time);
        NLogger.t("RecordTime").e("Time : " + second);
    }

    /**
     * Stops the looping animation once the fragment detaches.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (null != mAnim) {
            mAnim.stop();
        }
    }

    @Override
    public float getContainerHeight() {
        return 210;
    }


    /**
     * Optional and set only through the one-argument constructor; when null, page scroll is not
     * notified.
     */
    private VoicePageScrollListener voicePageScrollListener = null;

    public VoiceMessageFragment() {
    }

    public VoiceMessageFragment(VoicePageScrollListener voicePageScrollListener) {
        this.voicePageScrollListener = voicePageScrollListener;
    }
}
