package app.zalletix.zpage.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.AssessmentCenterResult;
import app.zalletix.zpage.me.activity.ExaminePublishActivity;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Lists items waiting for review or already reviewed. Type "1" means waiting, and any other value
 * means already reviewed; the list's type is given when the adapter is made. The context field is
 * never assigned in the code shown, so it stays null unless set elsewhere.
 */
public class StayCenterAdapter extends BaseQuickAdapter<AssessmentCenterResult.ListBean, BaseViewHolder> {
    private String type;
    private Context context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AssessmentCenterResult.ListBean bean) {
        bindItem(baseViewHolder, bean);

    }

    protected StayCenterAdapter(String type) {
        super(0);
        this.type = type;
    }

    protected void bindItem(BaseViewHolder helper, AssessmentCenterResult.ListBean bean) {
        Button btn = helper.getView(R.id.btn_item_fragment_stay_center);
        ImageView imgIv = helper.getView(R.id.iv_item_fragment_stay_center_icon);
        TextView titleTv = helper.getView(R.id.tv_item_fragment_stay_center_title);
        TextView integralTv = helper.getView(R.id.tv_item_fragment_stay_center_integral);

        // Uses the adapter's mContext, which is set once the list is attached.
        PicassoUtils.loadImage(mContext, bean.getCommodityPic(), imgIv);
        titleTv.setText(bean.getCommodityName());
        if ("1".equals(type)) {
            btn.setText("晒单评价");
        } else {
            btn.setText("查看评价");
            // Sets the points text but then hides it, so the view keeps text that never shows.
            integralTv.setText("已获得" + bean.getIntegral()+ "积分");
            integralTv.setVisibility(View.GONE);
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is read at click time; it is set once when the adapter is made, so the
                // click opens the screen the row's label names.
                if ("1".equals(type)) {
                    Intent intent = new Intent(mContext, PublishAssessmentCenterActivity.class);
                    intent.putExtra("orderId", bean.getOrderId());
                    intent.putExtra("commodityId", bean.getCommodityId());
                    intent.putExtra("commodityPic", bean.getCommodityPic());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ExaminePublishActivity.class);
                    intent.putExtra("shopPic", bean.getCommodityPic());
                    intent.putExtra("commentCommodity", bean.getCommentCommodity());
                    mContext.startActivity(intent);
                }
            }
        });
    }


}
