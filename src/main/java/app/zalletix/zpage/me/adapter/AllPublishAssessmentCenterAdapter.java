/*
 * Binds comment rows: avatar, name, star score, time, text, an optional description, an optional
 * seller reply, a VIP badge and, for type 0 rows, a horizontal strip of images. Items are cast to
 * AllPublishResult.ListBean. The row's item type picks between the layout with an image strip (0)
 * and the one without it (1). Each optional part is shown or hidden on every bind, so a recycled
 * row does not keep the previous item's reply, description or images.
 */
package app.zalletix.zpage.me.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.view.controls.RatingBar;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 所有评价 and 评论详情
 */
public class AllPublishAssessmentCenterAdapter extends BaseMultiItemQuickAdapter {


    /**
     * Only types 0 and 1 are registered, so each item must report one of them to get a layout.
     */
    public AllPublishAssessmentCenterAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_comment);
        addItemType(1, R.layout.item_comment_no_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindView(holder, (AllPublishResult.ListBean) item);
    }

    protected void bindView(BaseViewHolder holder, AllPublishResult.ListBean item) {
        int itemViewType = holder.getItemViewType();
        ImageView ivItemAllPublishCenterPhone = holder.getView(R.id.iv_item_all_publish_center_phone);
        TextView tvItemAllPublishCenterName = holder.getView(R.id.tv_item_all_publish_center_name);
        RatingBar rtItemAllPublishCenterGrade = holder.getView(R.id.rt_item_all_publish_center_grade);
        TextView tvItemAllPublishCenterTime = holder.getView(R.id.tv_item_all_publish_center_time);
        TextView tvItemAllPublishCenterContent = holder.getView(R.id.tv_item_all_publish_center_content);
        TextView tvItemAllPublishCenterDepict = holder.getView(R.id.tv_item_all_publish_center_depict);
        TextView tvItemAllPublishCenterReply = holder.getView(R.id.tv_item_all_publish_center_reply);
        if (itemViewType == 0) {
            // The strip is handled only for type 0 rows. A new LinearLayoutManager and a new
            // AccountAddrlistQryAdapter are made on every bind, and mContext must be an Activity
            // for the cast to succeed.
            RecyclerView rvItemAllPublishCenterImgList = holder.getView(R.id.rv_item_all_publish_center_imgList);
            // A null or empty image list hides the strip.
            if (item.getImgList() != null && item.getImgList().size() > 0) {
                rvItemAllPublishCenterImgList.setVisibility(View.VISIBLE);
                rvItemAllPublishCenterImgList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rvItemAllPublishCenterImgList.setAdapter(new AccountAddrlistQryAdapter((Activity) mContext, item.getImgList()));
            } else {
                rvItemAllPublishCenterImgList.setVisibility(View.GONE);
            }
        }
        if (!StringUtils.isEmpty(item.getSellerReply())) {
            // The prefix 商家回复： is five characters at indexes 0 to 4, which is why both spans run
            // from 0 to an exclusive end of 5. Only the prefix is recolored and bolded; the reply
            // text after it keeps the view's own style.
            SpannableString replyText=new SpannableString("商家回复：" + item.getSellerReply());
            //设置前景色（替换为我们设置的颜色）
            replyText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ///加粗 0-4 的位置
            replyText.setSpan(new StyleSpan(Typeface.BOLD),0,5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvItemAllPublishCenterReply.setText(replyText);
            tvItemAllPublishCenterReply.setVisibility(View.VISIBLE);
        }else{
            tvItemAllPublishCenterReply.setVisibility(View.GONE);
        }
        PicassoUtils.loadCircleImage(mContext, item.getCustomerLogo(), R.drawable.center_icon_moren_touxiang, ivItemAllPublishCenterPhone);
        // Anonymous comments always show the fixed masked name instead of the customer's name, and
        // the VIP block below never gives them a badge.
        tvItemAllPublishCenterName.setText(item.isAnonymity() ? "匿名用户****" : item.getCustomerName());
        rtItemAllPublishCenterGrade.setStar(item.getScore());
        tvItemAllPublishCenterTime.setText(item.getCreateTime());
        tvItemAllPublishCenterContent.setText(item.getContent());
        // An empty description hides its view; otherwise the view is made visible again, which
        // matters for recycled rows.
        if (StringUtils.isEmpty(item.getDepict())) {
            tvItemAllPublishCenterDepict.setVisibility(View.GONE);
        } else {
            tvItemAllPublishCenterDepict.setVisibility(View.VISIBLE);
            tvItemAllPublishCenterDepict.setText(item.getDepict());
        }
        // Types 2 and 3 both get the same badge. The drawable is cleared first, so a recycled
        // view from a VIP row does not keep its badge on a non-VIP or anonymous row.
        tvItemAllPublishCenterName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (item.getVipType() == 2) {
            if (!item.isAnonymity()) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_vip_white_user);
                tvItemAllPublishCenterName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        } else if (item.getVipType() == 3) {
            if (!item.isAnonymity()) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_vip_white_user);
                tvItemAllPublishCenterName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }


    }
}
