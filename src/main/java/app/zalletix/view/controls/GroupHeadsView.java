/*
 * Shows a list of head entries in one of two containers, chosen by count: fewer than five go into
 * a horizontal RecyclerView whose first row shows a leader label, and five or more go into a
 * FlowLayout. initView inflates the layout and finds both containers, so it must run before
 * setData. setData then hides one container and shows the other. Each recycler row shows a fixed
 * drawable; the string value itself is not read.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupHeadsView extends LinearLayout {

  private RecyclerView headRecyclerView;
  private FlowLayout flowLayout;
  /**
   * Holds whatever list setData last received, null and empty lists included.
   */
  private List<String> heads = new ArrayList<>();


  public GroupHeadsView(Context context) {
    super(context);
    initView(context, null);
  }

  public GroupHeadsView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public GroupHeadsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attributeSet) {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_group_photo, this);
    flowLayout = view.findViewById(R.id.layout_flow);
    flowLayout.setSpWidth(40);

    headRecyclerView = view.findViewById(R.id.rc_head);
  }


  public void setData(List<String> heads) {
    this.heads = heads;
    // Null or empty input returns before any visibility change, so the containers keep the state
    // left by the layout or an earlier call.
    if (heads == null || heads.size() == 0) {
      return;
    }
    // For example, 4 entries take this recycler branch and 5 take the flow branch below.
    if (heads.size() < 5) {
      flowLayout.setVisibility(GONE);
      headRecyclerView.setVisibility(VISIBLE);

      // A new layout manager and adapter are made on every call, so a repeat call replaces the
      // adapter rather than updating it.
      LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
      layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
      headRecyclerView.setLayoutManager(layoutManager1);
      headRecyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(
          R.layout.item_order_group_small_list_10dp, heads) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
          bindHead(helper, item);
        }

        protected void bindHead(BaseViewHolder helper, String item) {
          ImageView headIcon = helper.getView(R.id.iv_head);
          TextView tvLeader = helper.getView(R.id.tv_leader);

          // Only position 0 shows the leader label; the else branch is needed because recycled
          // rows may still carry a visible label.
          if (helper.getLayoutPosition() == 0) {
            tvLeader.setVisibility(View.VISIBLE);
          } else {
            tvLeader.setVisibility(View.GONE);
          }
          headIcon.setImageResource(R.drawable.img_coupon);
        }
      });
    } else {
      flowLayout.setVisibility(VISIBLE);
      headRecyclerView.setVisibility(GONE);
      flowLayout.setFlag(true);
      flowLayout.setUrls(heads);
    }
  }
}
