/*
 * A popup built in code: a translucent square of 150 dp holding the time text, a ShellWaveView and
 * a hint. Its public methods match IVoiceView's callbacks by name and arguments, so the view's
 * events can be passed straight through. onRecordStart resets the contents and shows the popup
 * centred over the activity window, and onRecordStop dismisses it.
 */
package cn.lorrolor.chatoperator.voice;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lorrolor.chatoperator.wave.ShellWaveView;

import com.lorrolor.xnchatui.R;

/**
 * The pop-up over the chat while a voice message records: the volume, the time recorded, and
 * whether releasing sends it or (finger moved up) cancels it.
 */
public class VoiceRemindPop extends PopupWindow {

    private final Context context;
    private final ShellWaveView wave;
    private final TextView hint;
    private final TextView time;

    public VoiceRemindPop(Context context) {
        super(context);
        this.context = context;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(0xCC000000);
        // 150 dp in pixels. At density 2 this is 300 px, which gives a 150 x 100 px wave area.
        int size = (int) (150 * context.getResources().getDisplayMetrics().density);
        time = new TextView(context);
        time.setTextColor(Color.WHITE);
        wave = new ShellWaveView(context);
        hint = new TextView(context);
        hint.setTextColor(Color.WHITE);
        box.addView(time);
        box.addView(wave, new LinearLayout.LayoutParams(size / 2, size / 3));
        box.addView(hint);
        setContentView(box);
        setWidth(size);
        setHeight(size);
    }

    public void onRecordStart() {
        hint.setText(R.string.xn_fingerslip_totalk);
        time.setText("");
        // The wave starts flat at each recording.
        wave.input(0);
        // Only an Activity context has a window to anchor to, so with any other context the popup
        // stays hidden.
        View anchor = context instanceof android.app.Activity
                ? ((android.app.Activity) context).getWindow().getDecorView() : null;
        // The popup is shown only once the decor view is attached to a window and the popup is not
        // already showing, so repeated starts show it once.
        if (anchor != null && anchor.getWindowToken() != null && !isShowing()) {
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    public void onRecordStop() {
        // Does nothing when the popup is not showing.
        if (isShowing()) dismiss();
    }

    public void onTouchBottom() {
        hint.setText(R.string.xn_fingerslip_totalk);
    }

    public void onTouchTop() {
        hint.setText(R.string.xn_releasetotalk);
    }

    public void onVolumeChange(int volume) {
        wave.input(volume);
    }

    /**
     * second is not used here; only the preformatted string is shown.
     */
    public void onTimeUpdate(int second, String timeStr) {
        time.setText(timeStr);
    }
}
