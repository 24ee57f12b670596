/*
 * Wraps a layout in a content-sized PopupWindow that can be shown centred in an anchor view's
 * window and dismissed again. The speech panel uses it as a reminder while recognition runs.
 */
package cn.lorrolor.chatoperator.stt;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lorrolor.xnchatui.R;

public class RecoRemindPop {
    private final View layoutView;
    private PopupWindow menuWindow;

    public RecoRemindPop(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the popup window supplies the container.
        layoutView = inflater.inflate(R.layout.nt_pop_reco_remind, null);

        initPop();
    }

    private void initPop() {
        menuWindow = new PopupWindow(layoutView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        menuWindow.setTouchable(true);
        menuWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });
        menuWindow.update();
        // A background drawable is set on the popup window.
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void show(View anchorView) {
        if (menuWindow != null) {
            // Only the anchor's window is used; the popup is centred there with no offset.
            menuWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
    }

    public void hide() {
        if (menuWindow != null) menuWindow.dismiss();
    }


}
