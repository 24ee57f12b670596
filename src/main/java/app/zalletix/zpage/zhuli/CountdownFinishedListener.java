/*
 * Stateless countdown callback: when a CountDownTimeView finishes, it posts event code 14 through
 * EventBusManager, so one shared INSTANCE serves every row's timer.
 */
package app.zalletix.zpage.zhuli;

import app.zalletix.common.event.EventBusManager;
import app.zalletix.view.controls.CountDownTimeView;

final class CountdownFinishedListener implements CountDownTimeView.OnTimerFinishedListener {
    public static final CountdownFinishedListener INSTANCE =
            new CountdownFinishedListener();

    CountdownFinishedListener() {
    }

    @Override
    public final void onTimerFinished() {
        EventBusManager.getInstance().post(14);
    }
}
