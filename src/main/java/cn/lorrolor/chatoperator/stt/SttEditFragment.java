/*
 * Voice input panel that drives a speech-to-text engine through the base controller and receives
 * engine events through ISttView. A tap on the talk button sends a start request, or a stop
 * request while recognizing. The engine callbacks switch the button animation, the wave view, the
 * reminder popup and the guide text. Recognized text is either sent as a message or appended to
 * the controlled edit box, chosen by the conversation manager's voice_recognition_position. UI
 * changes that may come from engine threads are posted to the main-looper handler.
 */
package cn.lorrolor.chatoperator.stt;

import android.Manifest;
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

import androidx.annotation.StringRes;

import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import cn.lorrolor.chatoperator.wave.ShellWaveView;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.stt.ISttView;
import cn.lorrolor.utils.common.XNThemeManager;
import cn.lorrolor.utils.permisions.PermissionUtils;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

public class SttEditFragment extends BaseChatExtensionFragment implements View.OnClickListener, ISttView {
    /**
     * Error code from the engine that is shown as the empty-speech message instead of the general
     * failure.
     */
    private static final int NO_SPEAK_CODE = 10118;
    private static final int NET_ERROR = 20001;
    /**
     * When false, recognized text is appended to what is already in the edit box instead of
     * replacing it.
     */
    private static final boolean MODE_COVER = false;

    private ImageView mBtnTalk;
    private ShellWaveView mWv;
    private AnimationDrawable mAnim;
    private TextView mTvGuide;
    private RecoRemindPop mRecoRemindPop;

    /**
     * Text built up from partial results. It is cleared when recognition starts and after each
     * send.
     */
    private String mResultStr = "";
    private boolean mPermissionGranted;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mHasInitEngine;
    /**
     * Chooses between the start and stop branches of onClick. Edit results are also ignored while
     * it is false.
     */
    private boolean mIsRecognizing;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View voiceView = inflater.inflate(R.layout.nt_chat_operator_fragment_voice,container,false);
        mBtnTalk = voiceView.findViewById(R.id.btn_talk);
        mTvGuide = voiceView.findViewById(R.id.tv_voice_guide);
        mWv = voiceView.findViewById(R.id.swv);

        mRecoRemindPop = new RecoRemindPop(mContext);

        return voiceView;
    }


    @Override
    protected void initCustomData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mBtnTalk.setOnClickListener(this);
    }

    @Override
    public void onVisiabilityChanged(boolean isVisibility) {
        // Each time the panel becomes visible, it rebinds the engine, rechecks permissions and
        // resets the button and guide text to the idle state.
        if(isVisibility) {
            bindSttEngine();
            checkPermission();
            initAnim();
            showAnim(false);
            setGuideText(R.string.xn_sdk_voice_start_recode);
        }
    }

    @Override
    protected void recycle() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(mAnim != null){
            mAnim.stop();
        }
    }

    private void bindSttEngine(){
        // Passes this fragment along with request code 6 to the controller.
        sendInfoToController(6,0,0,this);
    }


    private void initAnim() {
        // A fresh three-frame animation is built on each call, at 500 ms per frame, and loops
        // until it is stopped.
        mAnim = new AnimationDrawable();
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_stt_talking1), 500);
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_stt_talking2), 500);
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_stt_talking3), 500);
        mAnim.setOneShot(false);
    }


    private boolean checkPermission() {
        final String[] permissionArray = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Only the status value compared below counts as granted. Any other value shows the
        // permission toast and clears the flag.
        int permissionState = PermissionUtils.checkPermissions(getActivity(), 3, permissionArray);
        if (permissionState == 50003) {
            mPermissionGranted = true;
        }else{
            showPermissionDeniedToast();
            mPermissionGranted = false;
        }

        return mPermissionGranted;
    }

    private  void showPermissionDeniedToast() {
        ToastUtils.getInstance().showToast(mContext, R.string.xn_toast_authority);
    }

    private synchronized void onSttStart() {
        mIsRecognizing = true;
        // The popup is shown directly on the calling thread, while the animation change is posted
        // to the main looper.
        mRecoRemindPop.show(mBtnTalk);
        mResultStr = "";
        setGuideText(R.string.xn_recognizing);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showAnim(true);
            }
        });
    }

    private synchronized void onSttStop() {
        mIsRecognizing = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRecoRemindPop.hide();
                showAnim(false);
                // Resets the wave view to zero so it does not freeze at the last volume.
                mWv.input(0);
            }
        });
    }

    private void showAnim(boolean show) {
        if (show) {
            mBtnTalk.setImageDrawable(mAnim);
        } else {
            // Idle state shows the static start drawable in place of the animation.
            mBtnTalk.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_stt_start));
        }
        toggleAnim(show);
    }

    private void toggleAnim(boolean isToggleOn) {
        if (mAnim != null) {
            if (isToggleOn && !mAnim.isRunning()) {
                mAnim.start();
            } else if (!isToggleOn && mAnim.isRunning()) {
                mAnim.stop();
            }
        }
    }

    private void setGuideText(@StringRes final int strId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mTvGuide.setText(strId);
                // The failure message is shown in red; every other message uses the black colour
                // resource.
                mTvGuide.setTextColor(strId == R.string.xn_sdk_voice_failt_recode ? 0xffff0000 : getResources().getColor(R.color.xn_black));
            }
        });
    }


    private boolean resultToSend() {
        // Value 0 routes results to sending and 1 to the edit box. For any other value, onResult
        // drops the text.
        return NSDKMsgUtils.getInstance().getConversationManager().voice_recognition_position == 0;
    }

    private boolean resultToEdit() {
        return NSDKMsgUtils.getInstance().getConversationManager().voice_recognition_position == 1;
    }


    private void handleSttResultSend(String result, boolean isLast) {
        // Concatenates with no separator. After "ab" with isLast true and then "c" with isLast
        // false, the message "abc" is sent.
        mResultStr = String.format("%s%s", mResultStr, result);
        if (!isLast) {
            NSDKMsgUtils.getInstance().sendTextMsg(mResultStr);
            mResultStr = "";
            onSttStop();
            setGuideText(R.string.xn_sdk_voice_start_recode);
        }
    }

    private void handleSttResultEdit(String result, boolean isLast) {
        if (mIsRecognizing) {
            // Current edit text, trimmed, is used to seed the result when nothing has been
            // gathered yet.
            String currStr = mEditTextToControl.getText().toString().trim();
            if (MODE_COVER) {
                currStr = "";
            } else {
                currStr = TextUtils.isEmpty(currStr) ? "" : currStr;
            }

            // On the first result, existing text "hi" plus result "there" gives "hithere".
            if (TextUtils.isEmpty(mResultStr)) {
                mResultStr = currStr;
            }

            mResultStr = String.format("%s%s", mResultStr, result);
            mEditTextToControl.setText(mResultStr);
            // Moves the cursor to the end of the inserted text.
            mEditTextToControl.setSelection(mEditTextToControl.getText().toString().length());

            if (!isLast) {
                onSttStop();
                setGuideText(R.string.xn_sdk_voice_start_recode);
            }
        }
    }

    @Override
    public void onInit(int errorCode) {
        // Only code 0 marks the engine ready; onClick rebinds while this flag is false.
        if (errorCode == 0) {
            mHasInitEngine = true;
        } else {
            NLogger.t("STT_EDIT").e("STT engine init failed, errorCode: " + errorCode);
            onSttStop();
        }

    }

    @Override
    public void onVolumeChanged(int volume) {
        // Volumes below 8 are raised to 8 before scaling by 5, so the wave input is at least 40. A
        // volume of 12 gives 60.
        int adjustVolume = Math.max(volume, 8);
        adjustVolume = adjustVolume * 5;
        mWv.input(adjustVolume);
    }

    @Override
    public void onBeginOfSpeech() {
        onSttStart();
    }

    @Override
    public void onEndOfSpeech() {
        onSttStop();
        setGuideText(R.string.xn_sdk_voice_start_recode);
    }

    @Override
    public void onResult(String result, boolean isLast) {
        if (!TextUtils.isEmpty(result)) {
            if (resultToSend()) {
                handleSttResultSend(result, isLast);
            } else if (resultToEdit()) {
                handleSttResultEdit(result, isLast);
            }
        } else {
            // An empty result shows the empty-speech message and leaves mResultStr unchanged.
            setGuideText(R.string.xn_sdk_voice_empty);
        }
    }

    @Override
    public void onLost() {



    }

    @Override
    public void onIFlyDestroy() {

    }

    @Override
    public void onError(int error) {
        onSttStop();
        // Net error and no-speech codes get their own messages; every other code gets the red
        // failure text.
        if (error == NET_ERROR) {
            setGuideText(R.string.xn_voice_error_net_invalid);
        } else if (error == NO_SPEAK_CODE) {
            setGuideText(R.string.xn_sdk_voice_empty);
        } else {
            setGuideText(R.string.xn_sdk_voice_failt_recode);
        }

    }



    @Override
    public void onClick(View v) {
        // While idle, a tap binds the engine if it is not ready and sends request 7 only if
        // permissions are granted. While recognizing, it stops the UI and sends request 8.
        if (!mIsRecognizing) {
            if (!mHasInitEngine) {
                bindSttEngine();
            }

            if (checkPermission()) {
                sendInfoToController(7,0,0,null);
            }
        } else {
            onSttStop();
            sendInfoToController(8,0,0,null);
        }
    }

    @Override
    public float getContainerHeight() {
        return 235;
    }
}
