/*
 * Binds one product review per row: the item picture, the review text, a star score, up to five
 * attached photos and an optional seller reply. convert casts each list item to
 * CommodityCommentsEntity and passes it to bindEvaluation, which sets every view from that entity
 * alone. Rows are recycled, so each branch sets the visibility of every photo slot and of the
 * reply view instead of relying on layout defaults, and a reused row does not keep another
 * review's photos or reply.
 */
package app.zalletix.zpage.me.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CommodityEvaluateResult;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.zpage.me.view.RatingController;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SeeEvaluationAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Every item in the list must be a CommodityCommentsEntity; any other type fails with a
     * ClassCastException at this cast.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindEvaluation(baseViewHolder, (CommodityEvaluateResult.CommodityCommentsEntity) item);
    }


    /**
     * Only item type 0 is registered, so each entity must report type 0 to be given the
     * item_evaluation layout.
     */
    public SeeEvaluationAdapter(List baseMultiItemEntityList) {
        super(baseMultiItemEntityList);

        addItemType(0, R.layout.item_evaluation);
    }

    /**
     * Fills the row in a fixed order: picture and text, then score, then photos, then seller
     * reply. The context is cast to Activity for the rating update, so the adapter must be used
     * with an Activity context.
     */
    protected void bindEvaluation(BaseViewHolder helper, CommodityEvaluateResult.CommodityCommentsEntity commentsEntity) {
        ImageView ivImg = helper.getView(R.id.ivImg);
        TextView tvName = helper.getView(R.id.tvName);
        RatingBar ratingBar = helper.getView(R.id.rt_activity_publish_shop);
        TextView ratingBarTv = helper.getView(R.id.tv_activity_publish_shop_hint);

        TextView tvContent = helper.getView(R.id.tvContent);
        ImageView imgPicOne = helper.getView(R.id.imgPicOne);
        ImageView imgPicTwo = helper.getView(R.id.imgPicTwo);
        ImageView imgPicThree = helper.getView(R.id.imgPicThree);
        ImageView imgPicFour = helper.getView(R.id.imgPicFour);
        ImageView imgPicFive = helper.getView(R.id.imgPicFive);
        TextView tvReply = helper.getView(R.id.tvReply);

        PicassoUtils.loadImage(mContext, commentsEntity.getPicUrl(), ivImg);
        // Empty content collapses the text view with GONE so it takes no space; the text is still
        // set, which has no visible effect while the view is hidden.
        tvContent.setVisibility(StringUtils.isEmpty(commentsEntity.getContent()) ? View.GONE : View.VISIBLE);
        tvContent.setText(commentsEntity.getContent());
        tvName.setText(commentsEntity.getCommodityName());
        // The score goes both to RatingController, which also gets the bar and its hint text view,
        // and straight to the bar through setStar.
        new RatingController().updateRatingView((Activity) mContext, commentsEntity.getScore(), ratingBar, ratingBarTv);
        ratingBar.setStar(commentsEntity.getScore());

        // A null or empty image list falls to the else branch and hides all five slots.
        if (!ListUtils.isEmpty(commentsEntity.getImgList())) {
            // The list size picks how many slots show, filled in order from index 0. For example,
            // three photos load indexes 0 to 2 into slots one to three and hide slots four and
            // five.
            switch (commentsEntity.getImgList().size()) {
                case 1:
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(0), imgPicOne);
                    imgPicOne.setVisibility(View.VISIBLE);
                    imgPicTwo.setVisibility(View.GONE);
                    imgPicThree.setVisibility(View.GONE);
                    imgPicThree.setVisibility(View.GONE);
                    imgPicFour.setVisibility(View.GONE);
                    imgPicFive.setVisibility(View.GONE);
                    break;
                case 2:
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(0), imgPicOne);
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(1), imgPicTwo);
                    imgPicOne.setVisibility(View.VISIBLE);
                    imgPicTwo.setVisibility(View.VISIBLE);
                    imgPicThree.setVisibility(View.GONE);
                    imgPicFour.setVisibility(View.GONE);
                    imgPicFive.setVisibility(View.GONE);
                    break;
                case 3:
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(0), imgPicOne);
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(1), imgPicTwo);
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(2), imgPicThree);
                    imgPicOne.setVisibility(View.VISIBLE);
                    imgPicTwo.setVisibility(View.VISIBLE);
                    imgPicThree.setVisibility(View.VISIBLE);
                    imgPicFour.setVisibility(View.GONE);
                    imgPicFive.setVisibility(View.GONE);
                    break;
                case 4:
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(0), imgPicOne);
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(1), imgPicTwo);
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(2), imgPicThree);
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(3), imgPicFour);
                    imgPicOne.setVisibility(View.VISIBLE);
                    imgPicTwo.setVisibility(View.VISIBLE);
                    imgPicThree.setVisibility(View.VISIBLE);
                    imgPicFour.setVisibility(View.VISIBLE);
                    imgPicFive.setVisibility(View.GONE);
                    break;
                case 5:
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(0), imgPicOne);
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(1), imgPicTwo);
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(2), imgPicThree);
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(3), imgPicFour);
                    PicassoUtils.loadImage(mContext, commentsEntity.getImgList().get(4), imgPicFive);
                    imgPicOne.setVisibility(View.VISIBLE);
                    imgPicTwo.setVisibility(View.VISIBLE);
                    imgPicThree.setVisibility(View.VISIBLE);
                    imgPicFour.setVisibility(View.VISIBLE);
                    imgPicFive.setVisibility(View.VISIBLE);
                    break;
                // A list of more than five photos matches no case and hides all five slots rather
                // than showing the first five.
                default:
                    imgPicOne.setVisibility(View.GONE);
                    imgPicTwo.setVisibility(View.GONE);
                    imgPicThree.setVisibility(View.GONE);
                    imgPicFour.setVisibility(View.GONE);
                    imgPicFive.setVisibility(View.GONE);
            }
        } else {
            imgPicOne.setVisibility(View.GONE);
            imgPicTwo.setVisibility(View.GONE);
            imgPicThree.setVisibility(View.GONE);
            imgPicFour.setVisibility(View.GONE);
            imgPicFive.setVisibility(View.GONE);
        }

        // With no reply the view is hidden, so a recycled row does not show a reply that belonged
        // to another review.
        if (StringUtils.isEmpty(commentsEntity.getSellerReply())) {
            tvReply.setVisibility(View.GONE);
        } else {
            tvReply.setVisibility(View.VISIBLE);
            // The prefix is five characters long, which is why both spans below cover indexes 0 to
            // 5.
            String replyContent = "商家回复：" + commentsEntity.getSellerReply();
            SpannableString msp = new SpannableString(replyContent);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the #333333 color and the bold style on the prefix
            // alone; the reply text after it keeps the view's default look.
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvReply.setText(msp);
        }
    }
}
