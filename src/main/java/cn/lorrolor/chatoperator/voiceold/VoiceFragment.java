/*
 * Hosts a pager of up to two voice pages, a voice-message page and a speech-recognition page, with
 * a tab label for each above it. refreshVoiceData rebuilds the page list from the conversation
 * manager's switches; it runs once in initData and again whenever the CHAT_ROBOT_CHANGE observer
 * fires. The VoicePageScrollListener callbacks startRecorder and stopRecorder lock and unlock
 * paging around a recording. Tab colours follow the selected page through clicks, page-change
 * callbacks and onHiddenChanged.
 */
package cn.lorrolor.chatoperator.voiceold;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import cn.lorrolor.chatoperator.voice.VoiceMessageFragment;
import cn.lorrolor.chatoperator.wave.VoicePageScrollListener;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.stt.SttProxy;
import cn.lorrolor.uiview.NoScrollViewPager;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.xnchatui.R;

import java.util.ArrayList;

/**
 * 语音上层页面
 */
public class VoiceFragment extends BaseChatExtensionFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, VoicePageScrollListener, ObserverTools.OnObserverToolListener {
    private NoScrollViewPager voicePager;
    private TextView voiceMessageTv;
    private TextView voiceRecoTv;

    private VoicePagerAdapter voicePagerAdapter;
    private VoiceMessageFragment voiceMessageFragment;
    private VoiceRecoFragment voiceRecoFragment;

    /**
     * One list instance is handed to the adapter and rebuilt in place by refreshVoiceData.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.nt_fragment_voice, container, false);
        voicePager = contentView.findViewById(R.id.nt_voice_pager);
        voiceMessageTv = contentView.findViewById(R.id.nt_tv_voice_message);
        voiceRecoTv = contentView.findViewById(R.id.nt_tv_voice_recognition);
        return contentView;
    }

    @Override
    protected void initData() {
        super.initData();
        fragments = new ArrayList<>();
        voiceMessageFragment = new VoiceMessageFragment(this);
        voiceRecoFragment = new VoiceRecoFragment(this);
        // The adapter starts with the still-empty list; refreshVoiceData fills it and pushes it
        // with setData.
        voicePagerAdapter = new VoicePagerAdapter(getChildFragmentManager(), fragments);
        if (voicePager != null) {
            voicePager.setAdapter(voicePagerAdapter);
        }
        refreshVoiceData();
        // Registers for robot changes so onNext can rebuild the pages; onDetach deletes all
        // observers on this observer instance.
        ObserverTools.getInstance(ObMsgBean.CHAT_ROBOT_CHANGE).addXNObserver(getContext(), this);
    }

    /**
     * 初始化语音数据
     */
    private void refreshVoiceData() {
        // The list and the adapter are both emptied first, so repeated refreshes do not duplicate
        // pages.
        fragments.clear();
        voicePagerAdapter.clear();
        final NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        //判断是否需要显示留言
        boolean voiceMessageEnable = conversationManager.enable_voiceInfo != 0 &&
                conversationManager.waiterType != 3;
        // The message page needs voice info enabled and waiterType other than 3. It is added
        // before the recognition page, so when both are present it sits at index 0 and recognition
        // at index 1.
        if (voiceMessageEnable) {
            fragments.add(voiceMessageFragment);
            voiceMessageFragment.setChatArguments(1, null, mEditTextToControl);
        }
        //判断是否需要显示语音识别
        boolean voiceRecoEnable = conversationManager.enable_voice_recognition != 0 && SttProxy.kernal() != null;
        // Recognition also needs SttProxy.kernal() to be non-null.
        if (voiceRecoEnable) {
            voiceRecoFragment.setChatArguments(1, null, mEditTextToControl);
            fragments.add(voiceRecoFragment);
        }
        // Keeps every page alive off-screen, so switching tabs does not recreate them.
        voicePager.setOffscreenPageLimit(fragments.size());
        // Labels show only when both pages exist. With only recognition enabled, size is 1 and
        // both labels are INVISIBLE.
        voiceMessageTv.setVisibility(voiceMessageEnable && fragments.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        voiceRecoTv.setVisibility(voiceRecoEnable && fragments.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        voicePagerAdapter.setData(fragments);
        // Each rebuild resets to the first page and its tab colour.
        selectVoiceMessagTv();
    }


    @Override
    public void startRecorder() {
        setPagerScroll(false);
    }

    @Override
    public void stopRecorder() {
        setPagerScroll(true);
    }


    private void setPagerScroll(boolean scroll) {
        if (voicePager != null) {
            voicePager.setScroll(scroll);
        }
        // While recording both labels are hidden. Afterwards they return only with two pages,
        // which matches the rule in refreshVoiceData.
        voiceMessageTv.setVisibility(scroll && fragments.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        voiceRecoTv.setVisibility(scroll && fragments.size() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initListener() {
        voiceMessageTv.setOnClickListener(this);
        voiceRecoTv.setOnClickListener(this);
        voicePager.addOnPageChangeListener(this);
    }

    @Override
    protected void initCustomData(Bundle customArgument) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.nt_tv_voice_message) {
            selectVoiceMessagTv();
        } else if (id == R.id.nt_tv_voice_recognition) {
            // Index 1 is the recognition page when both pages exist, the only case in which the
            // labels are shown.
            voicePager.setCurrentItem(1);
            selectRecodeTv();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Colours the tab matching the index, using the same 0 message / 1 recognition layout.
        switch (position) {
            case 0:
                selectVoiceMessagTv();
                break;
            case 1:
                selectRecodeTv();
                break;
        }
    }

    private void selectRecodeTv() {
        voiceRecoTv.setTextColor(getResources().getColor(R.color.xn_sdk_voice_select_tv_color));
        voiceMessageTv.setTextColor(getResources().getColor(R.color.xn_black));
        voicePager.setCurrentItem(1);
    }

    private void selectVoiceMessagTv() {
        voiceMessageTv.setTextColor(getResources().getColor(R.color.xn_sdk_voice_select_tv_color));
        voiceRecoTv.setTextColor(getResources().getColor(R.color.xn_black));
        voicePager.setCurrentItem(0);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onNext(int id, Object... o) throws Exception {
        // Rebuilds the pages on each robot-change notification; the id and arguments are not used.
        refreshVoiceData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ObserverTools.getInstance(ObMsgBean.CHAT_ROBOT_CHANGE).deleteObservers();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Checks the current page's type rather than its index, so the right tab is coloured
        // whichever pages are present.
        if (!hidden && voicePagerAdapter.getCount() > 0) {
            Fragment fragment = voicePagerAdapter.getItem(voicePager.getCurrentItem());
            if (fragment instanceof VoiceMessageFragment) {
                selectVoiceMessagTv();
            } else if (fragment instanceof VoiceRecoFragment) {
                selectRecodeTv();
            }
        }
    }

    @Override
    public float getContainerHeight() {
        // Fixed height this panel reports to its host container.
        return 235.0F;
    }
}
