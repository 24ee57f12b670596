/*
 * Adds a rule-link row to a vlayout page. The promotion id given at construction is kept for the
 * click handler. Each bind underlines the link text with an anti-aliased paint and sets a click
 * listener on the whole row. The listener opens the rule page for that id and records the rule
 * click event. The item count is fixed at 1, and the row uses a single-item layout helper.
 */
package app.zalletix.zpage.zhuli.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.zpage.zhuli.activity.SupportRuleActivity;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belrotia.point.EventTracker;

/**
 * A single row that shows the rule link and opens the rule page with the promotion id passed to
 * the constructor.
 */
public final class SupportRuleAdapter
  extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>
{
  /**
   * May be null; the click handler checks for null before opening the rule page.
   */
  private String promotionId;
  
  public SupportRuleAdapter(String promotionId)
  {
    this.promotionId = promotionId;
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
  {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_support_rule, viewGroup, false);
    return new SupportRuleHolder(view);
  }
  
  @Override
  public LayoutHelper onCreateLayoutHelper()
  {
    return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
  }
  
  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position)
  {
    View itemView = viewHolder.itemView;
    TextView ruleView = (TextView)itemView.findViewById(R.id.tv_rule);
    // The TextView's own paint is changed in place, so the underline stays on the view after
    // binding.
    TextPaint rulePaint = ruleView.getPaint();
    // underline
    rulePaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
    itemView = viewHolder.itemView;
    ruleView = (TextView)itemView.findViewById(R.id.tv_rule);
    rulePaint = ruleView.getPaint();
    // Anti-aliasing must come after setFlags, which would otherwise clear it.
    rulePaint.setAntiAlias(true);
    // The listener is replaced on each bind, so a recycled row always uses this adapter's
    // promotion id.
    viewHolder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View v)
      {
        // With no promotion id the page is not opened, but the click is still tracked.
        if (promotionId != null)
        {
          SupportRuleActivity.launcher.startSupportRulePager(viewHolder.itemView.getContext(), promotionId);
        }
        EventTracker.Companion.getInstance().trackEvent(App.getContext(), "assist_rule_click");
      }
    });
  }
  
  @Override
  public int getItemCount()
  {
    return 1;
  }
  
  public static final class SupportRuleHolder
    extends RecyclerView.ViewHolder
  {
    public SupportRuleHolder(View itemView)
    {
      super(itemView);
    }
  }
}
