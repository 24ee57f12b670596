/*
 * Toggle-to-talk speech recognition panel. A tap on the talk button checks the network and
 * permissions, then starts the SttProxy engine. The engine calls back through ISttView with
 * volume, partial results, errors and end of speech. Partial text collects in resultStr: with
 * voice_recognition_position 1 it is mirrored into mEditTextToControl as it arrives, and with 0 it
 * is sent as a chat message at end of speech. Record start and stop switch the button animation,
 * the wave view, the intercept status, the conversation manager's isTouchVoice flag and the scroll
 * listener together. initData uses the views built in initView, and any message on the
 * CHAT_VOICE_RECO observer channel stops listening.
 */
package cn.lorrolor.chatoperator.voiceold;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import cn.lorrolor.chatoperator.stt.RecoRemindPop;
import cn.lorrolor.chatoperator.voice.VoiceModelImpl;
import cn.lorrolor.chatoperator.wave.ShellWaveView;
import cn.lorrolor.chatoperator.wave.VoicePageScrollListener;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.stt.ISttView;
import cn.lorrolor.stt.SttProxy;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.XNThemeManager;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.permisions.PermissionUtils;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

public class VoiceRecoFragment extends BaseChatExtensionFragment implements View.OnClickListener, VoiceModelImpl.RecordListener,
        ISttView,ObserverTools.OnObserverToolListener {

    private TextView mTvGuide;
    private ShellWaveView mWv;
    private AnimationDrawable mAnim;
    private boolean mPermissionGranted;
    /**
     * Engine error code handled as "nothing was said": onError shows the empty-result guide for it
     * instead of the red failure text.
     */
    private static final int NO_SPEAK_CODE = 10118;

    private ImageView mBtnTalk;
    /**
     * Flipped on each tap and cleared in onEndOfSpeech; while it is false, onResult drops incoming
     * text.
     */
    private boolean isRecode;
    private RecoRemindPop recoRemindPop;
    /**
     * Bound to the main looper so animation changes posted from the record callbacks run on the UI
     * thread.
     */
    private Handler mTimerHandler = new Handler(Looper.getMainLooper());
    /**
     * Told when recording starts and stops; stays null with the no-argument constructor.
     */
    private VoicePageScrollListener voicePageScrollListener = null;

    public VoiceRecoFragment() {
    }

    public VoiceRecoFragment(VoicePageScrollListener voicePageScrollListener) {
        this.voicePageScrollListener = voicePageScrollListener;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nt_chat_operator_fragment_voice, container, false);
        mBtnTalk = (ImageView) view.findViewById(R.id.btn_talk);
        mTvGuide = (TextView) view.findViewById(R.id.tv_voice_guide);
        mWv = (ShellWaveView) view.findViewById(R.id.swv);
        recoRemindPop = new RecoRemindPop(getContext());
        return view;
    }

    @Override
    protected void initData() {
        checkPermission();
        initBtnVoice();
        mTvGuide.setText(R.string.xn_sdk_voice_start_recode);

        //初始化语音识别
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return;
        }
        // This fragment is passed as the view, so every engine callback lands here; with no
        // GlobalUtil the method returns first, and the observer below is never registered.
        SttProxy.kernal().init(getContext(), globalUtil.xfyunAppKey, this);

        // Pairs with deleteObservers in onDestroyView; onNext reacts to messages on this channel.
        ObserverTools.getInstance(ObMsgBean.CHAT_VOICE_RECO).addXNObserver(getContext(),this);
    }

    @Override
    public void onResume() {
        // Resets the button to its idle image and rebuilds the animation from the current theme
        // drawables.
        mBtnTalk.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_stt_start));
        initAnim();
        super.onResume();
    }

    /**
     * 当前可见状态改变
     */
    @Override
    public void onVisiabilityChanged(boolean ibShowing) {
        if (ibShowing) {
            initAnim();
            showAnim(false);
        } else {
            // Leaving the page stops the engine so it does not keep listening while hidden.
            SttProxy.kernal().stopListening();
        }
    }

    @Override
    public void onRecordStart() {
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        // Without a conversation manager, neither isTouchVoice, the intercept request nor the
        // animation changes.
        if (conversationManager != null) {
            conversationManager.isTouchVoice = true;
            requestInterceptStatusChange(true);
            mTimerHandler.post(new Runnable() {
                public void run() {
                    showAnim(true);
                }
            });
        }
    }

    @Override
    public void onRecordStop() {
        requestInterceptStatusChange(false);

        mTimerHandler.post(new Runnable() {
            public void run() {
                showAnim(false);
                // Feeding 0 passes the range check in onVolumeChange and flattens the wave.
                onVolumeChange(0);
            }
        });

        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        if (conversationManager != null) {
            conversationManager.isTouchVoice = false;
        }
    }

    @Override
    public void onRecordError() {
        requestInterceptStatusChange(false);
        // A record error also clears the cached permission flag.
        mPermissionGranted = false;
        showPermissionDeniedToast();
    }

    @Override
    public void onVolumeChange(final int db) {
        // Only values from 0 to 199 reach the wave; 200 or a negative value is ignored.
        if (mWv != null && db >= 0 && db < 200) {
            mWv.input(db);
        }
    }

    private void initAnim() {
        // Three frames of 500 ms each, looping, for a 1.5 s cycle.
        mAnim = new AnimationDrawable();
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_stt_talking1), 500);
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_stt_talking2), 500);
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_stt_talking3), 500);
        mAnim.setOneShot(false);
    }

    private boolean checkPermission() {
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        // Only result 50003 counts as granted; any other result shows the denied toast. The
        // outcome is also cached in mPermissionGranted.
        int state = PermissionUtils.checkPermissions(getActivity(), 6, permissions);
        if (state == 50003) {
            mPermissionGranted = true;
        } else {
            showPermissionDeniedToast();
            mPermissionGranted = false;
        }

        return mPermissionGranted;
    }

    private void initBtnVoice() {
        mBtnTalk.setOnClickListener(this);
    }

    private void showPermissionDeniedToast() {
        ToastUtils.getInstance().showToast(mContext, R.string.xn_toast_authority);
    }

    private void startRecord(View view) {
        recoRemindPop.show(view);
        // Any exception is printed and swallowed, skipping the remaining steps. resultStr is
        // cleared here so text from the previous session is not prepended.
        try {
            SttProxy.kernal().startListening();
            resultStr = "";
            voicePageScrollListener.startRecorder();
            setRecodeing();
            onRecordStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the popup, restores the idle guide, notifies the listener, then resets animation and
     * wave through onRecordStop.
     */
    private void stopRecord() {
        recoRemindPop.hide();
        mTvGuide.setTextColor(getResources().getColor(R.color.xn_black));
        mTvGuide.setText(R.string.xn_sdk_voice_start_recode);
        if (voicePageScrollListener != null) {
            voicePageScrollListener.stopRecorder();
        }
        onRecordStop();
    }

    private void showAnim(boolean isShow) {
        if (isShow) {
            mBtnTalk.setImageDrawable(mAnim);
        } else {
            mBtnTalk.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_stt_start));
        }
        toggleAnim(isShow);
    }

    /**
     * Starts only when not running and stops only when running, so repeated calls with the same
     * flag do nothing.
     */
    private void toggleAnim(boolean isPlay) {
        if (mAnim != null) {
            if (isPlay && !mAnim.isRunning()) {
                mAnim.start();
            } else if (!isPlay && mAnim.isRunning()) {
                mAnim.stop();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mAnim != null) {
            mAnim.stop();
        }
    }

    @Override
    public void onVolumeChanged(int volume) {

        // Engine volume is raised to at least 7 and then multiplied by 4, so 3 becomes 28 and 20
        // becomes 80. Unlike onVolumeChange there is no upper bound: 60 becomes 240.
        if (volume < 7) {
            volume = 7;
        }
        volume *= 4;

        mWv.input(volume);
    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {
        // Clearing isRecode here means the next tap starts a new session.
        isRecode = false;
        stopRecord();

        // No text shows the empty-result guide. Otherwise, in position 0 the text is sent as a
        // message and cleared; in position 1 it already sits in the edit text and stays in
        // resultStr until the next startRecord.
        if (TextUtils.isEmpty(resultStr)) {
            mTvGuide.setTextColor(getResources().getColor(R.color.xn_black));
            mTvGuide.setText(getResources().getString(R.string.xn_sdk_voice_empty));
        } else {
            if (NSDKMsgUtils.getInstance().getConversationManager().voice_recognition_position == 0) {
                NSDKMsgUtils.getInstance().sendTextMsg(resultStr);
                resultStr = "";
            }
        }

    }

    /**
     * Recognized text of the current session, appended in arrival order.
     */
    private String resultStr = "";

    @Override
    public void onResult(String result, boolean isLast) {
        if (isRecode) {
            // Pieces are concatenated without separators; "hello" then " world" gives "hello
            // world". isLast is not consulted.
            resultStr = String.format("%s%s", resultStr, result);

            if (NSDKMsgUtils.getInstance().getConversationManager().voice_recognition_position == 1
                    && mEditTextToControl != null) {
                mEditTextToControl.setText(resultStr);
                // Moves the cursor to the end of the mirrored text.
                mEditTextToControl.setSelection(mEditTextToControl.getText().toString().length());
            }
        }

    }

    @Override
    public void onError(int errorCode) {
        if (errorCode == NO_SPEAK_CODE) {
            mTvGuide.setTextColor(getResources().getColor(R.color.xn_black));
            mTvGuide.setText(getResources().getString(R.string.xn_sdk_voice_empty));
        } else {
            recodeFailt();
        }

    }

    private void recodeFailt() {
        mTvGuide.setText(getResources().getString(R.string.xn_sdk_voice_failt_recode));
        mTvGuide.setTextColor(Color.RED);
    }

    private void setRecodeing() {
        mTvGuide.setTextColor(getResources().getColor(R.color.xn_black));
        mTvGuide.setText(getResources().getString(R.string.xn_recognizing));
    }

    @Override
    public void onInit(int code) {

    }

    @Override
    public void onClick(View v) {
        try {
            // Without network only the red failure text is shown, and isRecode is left unchanged.
            if (!GlobalUtilFactory.getGlobalUtil().checkNetState()) {
                recodeFailt();
                return;
            }
            // Each tap flips the state: turning on records only when permissions pass; turning off
            // asks the engine to stop, and the UI is reset in onEndOfSpeech when the engine
            // reports it.
            isRecode = !isRecode;

            if (isRecode) {
                if (checkPermission()) {
                    startRecord(v);
                }
            } else {
                SttProxy.kernal().stopListening();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIFlyDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Engine teardown errors are printed and swallowed so the observer removal below still
            // runs.
            SttProxy.kernal().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ObserverTools.getInstance(ObMsgBean.CHAT_VOICE_RECO).deleteObservers();
    }

    @Override
    public void onLost() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void recycle() {

    }

    @Override
    public void onNext(int msgId, Object... args) throws Exception {
        try {
            SttProxy.kernal().stopListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initCustomData(Bundle savedInstanceState) {

    }

    @Override
    public float getContainerHeight() {
        // Fixed container height, independent of the content.
        return (210);
    }
}
