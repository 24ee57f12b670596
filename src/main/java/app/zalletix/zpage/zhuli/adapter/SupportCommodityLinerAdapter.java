/*
 * Specializes the base support commodity adapter so that each item gets two tracking callbacks.
 * The first is a new AddCartObserver for support-state changes. The second is a callback that
 * records the assist-goods click event after passing the number on to its base callback.
 */
package app.zalletix.zpage.zhuli.adapter;

import android.content.Context;

import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.zhuli.SupportItemBinder;

import com.belrotia.point.EventTracker;

import java.util.List;

public final class SupportCommodityLinerAdapter
  extends BaseSupportCommodityAdapter
{
  public SupportCommodityLinerAdapter(Context context, boolean showLimitNum, boolean showCartButton, List<? extends CategoryCommoditiesResult.ListBean> commodities)
  {
    super(context, showLimitNum, showCartButton, commodities);
  }
  
  @Override
  public ResultCallback<SupportItemBinder.SupportState> createPriceTag(CategoryCommoditiesResult.ListBean item)
  {
    // A new observer is created for each item, so no callback state is shared between rows.
    AddCartObserver observer = new AddCartObserver();
    return observer;
  }
  
  @Override
  public ResultCallback<Integer> getLimitNum(CategoryCommoditiesResult.ListBean item)
  {
    return new ResultCallback()
    {
      @Override
      public void onNext(Object o)
      {
        // The value must be a Number; it is narrowed to an int before it reaches the base
        // callback.
        trackAssistClick(((Number)o).intValue());
      }
      
      public void trackAssistClick(int i)
      {
        super.onNext(i);
        // The context comes from the outer adapter, so the event is recorded against the context
        // this adapter was built with.
        EventTracker.Companion.getInstance().trackEvent(SupportCommodityLinerAdapter.this.getContext(), "assist_assist-goods_click");
      }
    };
  }
}
