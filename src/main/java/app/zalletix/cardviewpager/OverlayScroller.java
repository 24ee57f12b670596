package app.zalletix.cardviewpager;

import android.content.Context;
import android.widget.Scroller;

public class OverlayScroller extends Scroller {

    // control the speed of sliding
    private int duration = 500;

    public OverlayScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public void setDuration(int time) {
        duration = time;
    }

}
