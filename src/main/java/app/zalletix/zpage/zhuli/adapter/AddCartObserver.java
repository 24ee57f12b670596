/*
 * Receives a support state from a commodity item, hands it to the base callback, logs it, and then
 * records at most one tracking event. The event is chosen by whether the state came from the user
 * and by its summary status.
 */
package app.zalletix.zpage.zhuli.adapter;

import android.util.Log;

import app.zalletix.common.App;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.zpage.zhuli.SupportItemBinder;

import com.belrotia.point.EventTracker;

public final class AddCartObserver
  extends ResultCallback
{
  AddCartObserver() {}

  @Override
  public void onNext(Object o)
  {
    // The incoming object must be a SupportItemBinder.SupportState; anything else fails the cast
    // with a ClassCastException.
    trackAddCartState((SupportItemBinder.SupportState)o);
  }
  
  public void trackAddCartState(SupportItemBinder.SupportState addCartState)
  {
    // The base callback runs first, so it still sees the state if the tracker calls below throw.
    super.onNext(addCartState);
    Log.d("devuser", "createAddCartObserver promotionStatus=" + addCartState.getStatus() + " promotionBoostStatus=" + addCartState.getSummaryStatus() + " isSupportFromMe=" + addCartState.getStatus());
    // A state not from the user always records the start event. A state from the user records an
    // event only for summary status 1, 2 or 4, so any other status records none.
    if (!addCartState.isFromUser())
    {
      EventTracker tracker = EventTracker.Companion.getInstance();
      App app = App.getContext();
      tracker.trackEvent(app, "assist_start_click");
    }
    else if ((addCartState.isFromUser()) && (addCartState.getSummaryStatus() == 1))
    {
      EventTracker tracker = EventTracker.Companion.getInstance();
      App app = App.getContext();
      tracker.trackEvent(app, "assist_my-assist-goods-invite_click");
    }
    else if ((addCartState.isFromUser()) && (addCartState.getSummaryStatus() == 2))
    {
      EventTracker tracker = EventTracker.Companion.getInstance();
      App app = App.getContext();
      tracker.trackEvent(app, "assist_my-assist-goods-add-cart_click");
    }
    else if ((addCartState.isFromUser()) && (addCartState.getSummaryStatus() == 4))
    {
      EventTracker tracker = EventTracker.Companion.getInstance();
      App app = App.getContext();
      tracker.trackEvent(app, "aassist_my-assist-goods-restart_click");
    }
  }
}
