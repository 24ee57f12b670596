/*
 * Shows the voice input panel for the presenter-driven flow. A VoiceMsgContract presenter is
 * created and bound to this view and the talk button. It then calls the IVoiceView methods here to
 * change the guide text, timer text, waveform and button animation. The fragment holds no
 * recording state and forwards visibility and recycle calls to the presenter once it exists.
 */
package cn.lorrolor.chatoperator.voice;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import cn.lorrolor.chatoperator.wave.ShellWaveView;
import cn.lorrolor.utils.common.XNThemeManager;

import com.lorrolor.xnchatui.R;

/**
 * 用于录制语音等一系列操作. (语音消息输入栏)
 */
public class VoiceMsgFragment extends BaseChatExtensionFragment implements VoiceMsgContract.IVoiceView{

    private ImageView   mBtnTalk;
    private TextView    mTvTime;
    private TextView    mTvGuide;
    private ShellWaveView mWv;
    private AnimationDrawable mAnim;
    /**
     * Null until onActivityCreated, which is why the visibility and recycle methods check it.
     */
    private VoiceMsgContract.IVoicePresenter  mPresenter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nt_chat_operator_fragment_voice,group, false);
        mBtnTalk = view.findViewById(R.id.btn_talk);
        mTvTime = view.findViewById(R.id.tv_voice_time);
        mTvGuide = view.findViewById(R.id.tv_voice_guide);
        mWv = view.findViewById(R.id.swv);
        return view;
    }

    /**
     * Creates and binds the presenter after super, passing mBtnTalk as set by initView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 创建 presenter.
        mPresenter = new VoicePresenterImpl(getActivity());

        // 绑定.
        mPresenter.bindView(this, mBtnTalk);

    }

    /**
     * Starts with the xn_sdk_presstalk guide text, the same text onRecordStop restores.
     */
    @Override
    protected void initData() {

        initAnim();

        mTvGuide.setText(R.string.xn_sdk_presstalk);
    }

    /**
     * When hidden, any recording is cancelled through the presenter without being sent.
     */
    @Override
    public void onVisiabilityChanged(boolean isVisiable) {
        if (isVisiable) {
            initAnim();
            showAnim(false);
        } else {
            if (null != mPresenter) {
                mPresenter.stopRecord(true);
            }
        }
    }

    @Override
    protected void recycle() {
        if (null != mPresenter) {
            mPresenter.releaseView();
        }
    }

    /**
     * onRecordStart and onRecordStop swap the guide text and toggle the button animation; stop
     * also clears the timer text.
     */
    @Override
    public void onRecordStart() {
        mTvGuide.setText(R.string.xn_sdk_loosestop);
        showAnim(true);
    }

    @Override
    public void onRecordStop() {
        mTvGuide.setText(R.string.xn_sdk_presstalk);
        showAnim(false);
        mTvTime.setText("");
    }

    @Override
    public void onTouchBottom() {
        mTvGuide.setText(R.string.xn_fingerslip_totalk);
    }

    @Override
    public void onTouchTop() {
        mTvGuide.setText(R.string.xn_releasetotalk);
    }

    /**
     * Samples outside 0..199 are ignored, including negative values.
     */
    @Override
    public void onVolumeChange(int volume) {
        if (mWv != null) {
            if (volume >= 0 && volume < 200) {
                mWv.input(volume);
            }
        }
    }

    /**
     * The presenter supplies the formatted text, which is shown as given.
     */
    @Override
    public void onTimeUpdate(int second, String time) {
        mTvTime.setText(time);
    }

    /**
     * Three 500 ms frames loop continuously, a 1.5 s cycle; the animation is rebuilt each time the
     * page becomes visible.
     */
    private void initAnim() {
        mAnim = new AnimationDrawable();
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_talking1), 500);
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_talking2), 500);
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_talking3), 500);
        mAnim.setOneShot(false);
    }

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
     * Stops the looping animation when the fragment detaches.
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
        return 235;
    }
}
