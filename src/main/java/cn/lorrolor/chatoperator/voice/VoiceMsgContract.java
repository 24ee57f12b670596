/*
 * Three nested interfaces. The view receives recording start and stop, the finger's position,
 * volume and time updates. The model records, and the presenter links the two: bindView binds it
 * to a view and the voice button, and releaseView detaches it.
 */
package cn.lorrolor.chatoperator.voice;

import android.view.View;

/** Voice messages: the button's screen, the recorder and the presenter between them. */
public interface VoiceMsgContract {

    interface IVoiceView {
        void onRecordStart();

        void onRecordStop();

        void onTouchBottom();

        void onTouchTop();

        void onVolumeChange(int volume);

        void onTimeUpdate(int second, String time);
    }

    interface IVoiceModel {
        void destory();

        boolean isRecording();

        void startRecord();

        void stopRecord(boolean cancel);
    }

    interface IVoicePresenter {
        void bindView(IVoiceView view, View voiceBtn);

        void releaseView();

        void startRecord();

        void stopRecord(boolean isCancel);
    }
}
