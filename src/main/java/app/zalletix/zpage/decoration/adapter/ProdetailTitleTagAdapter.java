/*
 * Shows a single tag label as a one-row section of a vlayout page. setTagName stores the label and
 * refreshes the adapter, which switches the row count between one and zero through getItemCount.
 * setBottomMargin sets a margin below the label, which bindViewHolder applies.
 */
package app.zalletix.zpage.decoration.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class ProdetailTitleTagAdapter extends DelegateAdapter.Adapter {

  private String tagName;
  /**
   * Margin below the label; zero or a negative value leaves the layout's own margin in place.
   */
  private int bottomMargin;

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((ProdetailTitleTagViewHolder) holder, position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
    notifyDataSetChanged();
  }

  /**
   * Stores the margin without notifying, so it takes effect on the next bind; setting it before
   * setTagName makes that refresh use it.
   */
  public void setBottomMargin(int bottomMargin) {
    this.bottomMargin = bottomMargin;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return new SingleLayoutHelper();
  }

  @NonNull
  public ProdetailTitleTagViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ProdetailTitleTagViewHolder(DecorationPageHelper.inflateView(parent.getContext(),
            R.layout.view_prodetail_title_tag, parent, false));
  }

  public void bindViewHolder(@NonNull ProdetailTitleTagViewHolder holder, int position) {
    // An empty name leaves the label's existing text, but getItemCount then reports zero rows
    // anyway.
    if (!TextUtils.isEmpty(tagName)){
      holder.titleTagName.setText(tagName);
    }
    if (bottomMargin > 0){
      // The cast requires the label's parent to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.titleTagName.getLayoutParams();
      layoutParams.bottomMargin = bottomMargin;
      // Setting the params back makes the label request a new layout with the changed margin.
      holder.titleTagName.setLayoutParams(layoutParams);
    }
  }

  @Override
  public int getItemCount() {
    if (!TextUtils.isEmpty(tagName)){
      return 1;
    }
    return 0;
  }

  class ProdetailTitleTagViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.titleTagName)
    TextView titleTagName;
    @BindView(R.id.parent)
    ConstraintLayout parent;

    public ProdetailTitleTagViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
