/*
 * Renders the title section of a detail page from one EatEntity: titles, composer name, a
 * round-cropped portrait, the publish time and an introduction that can grow past two lines.
 * setEntity supplies the entity, and getItemCount reports one row only when it is non-null.
 * bindViewHolder fills the holder and, after layout, shows the expand button only for text longer
 * than two lines. That button calls toggleExpand, which flips the adapter-wide expanded flag and
 * switches the description between no line limit and two lines.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.util.ImageOptions;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.request.RequestOptions;

public class ProdetailTitleAdapter extends DelegateAdapter.Adapter {

  /**
   * Source of every bound value; null keeps the section at zero rows and turns bind into a no-op.
   */
  private EatEntity entity;
  private RequestOptions requestOptions;
  /**
   * Held once per adapter, not per holder, and bindViewHolder does not reset it.
   */
  private boolean expanded = false;

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((ProDetailTitleViewHolder) holder, position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  /**
   * Only stores the entity and calls no notify method, so the caller must refresh the adapter for
   * the change to show.
   */
  public void setEntity(EatEntity entity) {
    this.entity = entity;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return new SingleLayoutHelper();
  }

  @NonNull
  public ProDetailTitleViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ProDetailTitleViewHolder(DecorationPageHelper.inflateView(parent.getContext(),
            R.layout.view_prodetail_title, parent, false));
  }

  public void bindViewHolder(@NonNull ProDetailTitleViewHolder holder, int position) {
    if (entity != null) {
      // The circle-crop options are built on the first bind that has an entity and reused
      // afterwards.
      if (requestOptions == null) {
        requestOptions = ImageOptions.circleCropOptions();
      }
      Context context = holder.itemView.getContext();
      holder.mainTitle.setText(entity.getMainhead());
      holder.subTitle.setText(entity.getSubhead());
      holder.name.setText(entity.getComposer());
      DecorationPageHelper.loadImage(holder.itemView.getContext(), entity.getComposerPortrait(), holder.head, 0, 0, requestOptions, null);
      String introductory = entity.getIntroductory();
      // An empty introduction hides the view with GONE, so it takes no space in the layout.
      if (TextUtils.isEmpty(introductory)){
        holder.description.setVisibility(View.GONE);
      } else {
        holder.description.setVisibility(View.VISIBLE);
        holder.description.setText(introductory);
      }
      // getLineCount is 0 until the TextView has been laid out, so the toggle is set after layout.
      holder.description.post(() -> {
        if (holder.description.getLineCount() > 2){
          holder.expandOrClose.setVisibility(View.VISIBLE);
        } else {
          holder.expandOrClose.setVisibility(View.GONE);
        }
      });
      // Without a publish time, the time view keeps the text it already had, from the layout or an
      // earlier bind.
      if (!TextUtils.isEmpty(entity.getPublicTime())){
        holder.time.setText(CountDownTimeUtils.getInstance().toDateString(entity.getPublicTime()));
      }
      // The listener is replaced on every bind and captures this bind's holder and context.
      holder.expandOrClose.setOnClickListener(v -> toggleExpand(context, holder, v));
    }
  }

  private void toggleExpand(Context context, ProDetailTitleViewHolder holder, View view){
    // The icon is chosen from the state before the flip. Collapsed (false) gets icon_arrow_close,
    // shown with the collapse label once expanded; expanded gets icon_arrow_expand, shown after
    // collapsing.
    int iconRes = expanded ? R.drawable.icon_arrow_expand : R.drawable.icon_arrow_close;
    Drawable drawable = PriceDisplayHelper.getInstance().loadScaledDrawable(context, iconRes);
    if (!expanded){
      expanded = true;
      // Integer.MAX_VALUE lifts the line limit, so the whole introduction shows.
      holder.description.setMaxLines(Integer.MAX_VALUE);
      holder.expandOrClose.setText("收起");
      holder.expandOrClose.setCompoundDrawables(null, null, drawable, null);
    } else {
      expanded = false;
      // Two matches the line count above which bindViewHolder shows the toggle.
      holder.description.setMaxLines(2);
      holder.expandOrClose.setText("展开");
      holder.expandOrClose.setCompoundDrawables(null, null, drawable, null);
    }
  }

  @Override
  public int getItemCount() {
    // One row for any non-null entity, even when all its fields are empty.
    if (entity != null) {
      return 1;
    }
    return 0;
  }


  class ProDetailTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.mainTitle)
    TextView mainTitle;
    @BindView(R.id.subTitle)
    TextView subTitle;
    @BindView(app.eldatix.wanjiahui.R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.expandOrClose)
    TextView expandOrClose;

    public ProDetailTitleViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
