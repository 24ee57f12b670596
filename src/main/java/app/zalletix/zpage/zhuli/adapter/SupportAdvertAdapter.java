/*
 * Adds one static advert row to a vlayout DelegateAdapter page. The row is inflated from a fixed
 * layout and placed with a single-item layout helper. Nothing is bound, so the row always shows
 * the same content.
 */
package app.zalletix.zpage.zhuli.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public final class SupportAdvertAdapter
  extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>
{
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
  {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_support_active_advert, viewGroup, false);
    return new SupportAdvertHolder(view);
  }
  
  @Override
  public LayoutHelper onCreateLayoutHelper()
  {
    // One row laid out alone, which matches the fixed count of 1.
    return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
  }
  
  @Override
  public int getItemCount()
  {
    // The count does not depend on any data, so the advert row is always present.
    return 1;
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
  }
  
  public static final class SupportAdvertHolder
    extends RecyclerView.ViewHolder
  {
    public SupportAdvertHolder(View itemView)
    {
      super(itemView);
    }
  }
}
