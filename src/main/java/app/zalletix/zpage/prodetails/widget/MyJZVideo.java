/*
 * Video player with an added sound switch view whose selected state mirrors soundOn. The flag
 * starts on, and setIsMulti and setVoiceView each push it onto the switch.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The product video player: the standard player with a sound switch beside it. The sound is on
 * when the switch is on (setIsMulti(true)); the switch's view shows while the video has a
 * source.
 */
public class MyJZVideo extends JZVideoPlayerStandard {

    private ImageView voiceView;
    private boolean soundOn = true;

    public MyJZVideo(Context context) {
        super(context);
    }

    public MyJZVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVoiceView(ImageView voiceView) {
        this.voiceView = voiceView;
        // A switch attached after setIsMulti still shows the current state, because soundOn is
        // applied on attach. A null switch is accepted, and later updates skip it.
        if (voiceView != null) {
            voiceView.setVisibility(View.VISIBLE);
            voiceView.setSelected(soundOn);
        }
    }

    /** Sound on (true) or muted (false). */
    public void setIsMulti(boolean soundOn) {
        this.soundOn = soundOn;
        if (voiceView != null) {
            voiceView.setSelected(soundOn);
        }
    }

    public boolean isSoundOn() {
        return soundOn;
    }
}
