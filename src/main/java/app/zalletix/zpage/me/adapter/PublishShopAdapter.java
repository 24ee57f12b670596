/*
 * Binds each commodity in a review form to a row with a star rating, an anonymity checkbox, a
 * review box capped at 140 characters and up to five picked pictures. Edits made in a row are
 * written straight back into the bound CommodityInfo, so the data list holds the form state: the
 * rating goes into score, the checkbox into anonymity as 1 or 0, and the trimmed text into
 * content. Clicks on the camera area and on a picture's delete icon go out through the two
 * listener interfaces. The owner must set those listeners before such clicks can happen.
 */
package app.zalletix.zpage.me.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.util.ToastUtils2;
import app.zalletix.entity.resulte.CommodityInfo;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.zpage.login.imagesafe.util.DensityUtils;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PublishShopAdapter extends BaseMultiItemQuickAdapter<CommodityInfo, BaseViewHolder> {
    /**
     * Called with the row's adapter position when its camera area is tapped. It has no null check,
     * so it must be set first.
     */
    private PositionClickListener itemClickListener;
    /**
     * Called with the row position and the picture's index in the path list when a delete icon is
     * tapped.
     */
    private DeleteClickListener deleteListener;
    /**
     * Read on each bind, so changing it only affects rows bound after the change.
     */
    private boolean checkable;

    @Override
    protected void convert(BaseViewHolder helper, CommodityInfo item) {
        bindItem(helper, item);
    }

    public PublishShopAdapter(List<CommodityInfo> data) {
        super(data);
        // Only view type 0 is registered, so every item uses the publish row layout.
        addItemType(0, R.layout.item_publish_shop);
    }

    protected void bindItem(BaseViewHolder viewHolder, CommodityInfo model) {
        RatingBar rtActivityPublishShop = viewHolder.getView(R.id.rt_activity_publish_shop);//评分
        ImageView ivActivityPublishAssessmentCenterImg = viewHolder.getView(R.id.iv_activity_publish_assessment_center_img);//商品图片
        TextView tv_activity_publish_shop_hint = viewHolder.getView(R.id.tv_activity_publish_shop_hint);//评分标题
        LinearLayout linearView = viewHolder.getView(R.id.layout_imageView);
        ImageView iv_item_publish_center_camera = viewHolder.getView(R.id.iv_item_publish_center_camera);
        TextView tv_item_publish_center_select_number = viewHolder.getView(R.id.tv_item_publish_center_select_number);//选择多少张照片
        LinearLayout ll_item_publish_center_bg = viewHolder.getView(R.id.ll_item_publish_center_bg);//相机背景

        CheckBox ck = viewHolder.getView(R.id.ck_item_fragment_collect_content_ck);//匿名
        EditText mReviewView = viewHolder.getView(R.id.ed_item_fragment_content);//评论内容
        TextView tvNumber = viewHolder.getView(app.eldatix.wanjiahui.R.id.tvNumber);
        // INVISIBLE rather than GONE keeps the checkbox's space in the layout when it is hidden.
        ck.setVisibility(checkable ? View.VISIBLE : View.INVISIBLE);
        // getPathList() must not be null here, because size() is called before any empty check.
        // Five pictures is the limit, so the camera area is hidden at exactly five.
        if (model.getPathList().size() == 5) {
            ll_item_publish_center_bg.setVisibility(View.GONE);
        } else {
            ll_item_publish_center_bg.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(model.getPathList())) {
                // For example, two paths show "2/5".
                tv_item_publish_center_select_number.setText(model.getPathList().size() + "/5");
            } else  {
                tv_item_publish_center_select_number.setText("添加图片");
            }
        }

        //重复利用问题
        renderImages(linearView, model, viewHolder.getAdapterPosition());
        //加载图片
        PicassoUtils.loadImage(mContext, model.getPicUrl(), ivActivityPublishAssessmentCenterImg);
        //点击相机
        ll_item_publish_center_bg.setOnClickListener(view -> onImageAreaClick(viewHolder, view));

        //拖动评分
        rtActivityPublishShop.setOnRatingChangeListener(rating -> applyRating(model, rtActivityPublishShop, tv_activity_publish_shop_hint, rating));
        //匿名
        ck.setOnCheckedChangeListener((buttonView, isChecked) -> applyAnonymity(model, buttonView, isChecked));

        // The watcher from an earlier bind is removed first, and the text is set before the
        // watcher below is added in this bind, and the cursor is placed at the end.
        Object oldWatcher = mReviewView.getTag(R.id.ed_item_fragment_content);
        if (oldWatcher instanceof TextWatcher) {
            mReviewView.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // This setText runs before this bind's watcher is attached, so filling the box does not
        // write back into the model.
        mReviewView.setText(model.getContent());
        mReviewView.setSelection(mReviewView.length());
        // The filter stops input at 140 characters, so the length checks below never see more than
        // 140.
        mReviewView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        // A new watcher is added on every bind and kept in the view's tag, so the next bind can
        // remove it and a recycled view carries only one watcher.
        TextWatcher reviewWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // tvNumber is hidden before every text change.
                tvNumber.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Toasts fire only when the model already has content and the new text differs
                // from it. From 135 characters on, a limit toast is requested on each change. At
                // exactly 140, both toasts are requested.
                if (getData().get(viewHolder.getAdapterPosition()).getContent() != null && !getData().get(viewHolder.getAdapterPosition()).getContent().equals(s.toString())) {
                    if (s.toString().length() >= 135) {
                        ToastUtils2.getInstance().showToastDelayed("最多可以输入140字");
                    }
                    if (s.toString().length() == 140) {
                        ToastUtils2.getInstance().showToastDelayed("字数已达上限");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes to the item at the holder's current adapter position, not the model
                // captured at bind time. The text is trimmed, so leading and trailing spaces are
                // not stored.
                getData().get(viewHolder.getAdapterPosition()).setContent(s.toString().trim());
            }
        };
        mReviewView.addTextChangedListener(reviewWatcher);
        mReviewView.setTag(R.id.ed_item_fragment_content, reviewWatcher);

        // The checked-change listener is attached above, so this call can run applyAnonymity and
        // store the same 1 or 0 back into the model.
        ck.setChecked(model.getAnonymity() == 1 ? true : false);
        if ("brandalpha".equals("brandbeta")) {//该品牌默认0分
            rtActivityPublishShop.setStar(0);
            model.setScore(0);
        } else {
            // The bar shows the model's stored score.
            rtActivityPublishShop.setStar(model.getScore());
        }

    }

    //星级评分
    private void applyRating(CommodityInfo model, RatingBar rtActivityPublishShop, TextView tv_activity_publish_shop_hint, float rating) {
        // The float is truncated for the model: 3.5 is stored as 3. The branches below compare the
        // raw float, so 3.5 matches none of 1 to 4 or 0 and falls to the last branch, which uses
        // the 4–5 star drawable.
        model.setScore((int) rating);
        if (rating == 3) {
            rtActivityPublishShop.setStarFillDrawable(mContext.getResources().getDrawable(R.drawable.icon_star_3_big));
            tv_activity_publish_shop_hint.setText("一般");
        } else if (rating == 2) {
            rtActivityPublishShop.setStarFillDrawable(mContext.getResources().getDrawable(R.drawable.icon_star_1_2_big));
            tv_activity_publish_shop_hint.setText("差");
        } else if (rating == 1) {
            rtActivityPublishShop.setStarFillDrawable(mContext.getResources().getDrawable(R.drawable.icon_star_1_2_big));
            tv_activity_publish_shop_hint.setText("非常差");
        } else if (rating == 4) {
            rtActivityPublishShop.setStarFillDrawable(mContext.getResources().getDrawable(R.drawable.icon_star_4_5_big));
            tv_activity_publish_shop_hint.setText("棒");
        } else if (rating == 0) {
            // At 0 only the hint changes, and the bar keeps whatever fill drawable it last had.
            tv_activity_publish_shop_hint.setText("满意请给五星好评哦");
        } else {
            rtActivityPublishShop.setStarFillDrawable(mContext.getResources().getDrawable(R.drawable.icon_star_4_5_big));
            tv_activity_publish_shop_hint.setText("非常棒");
        }
    }

    //匿名
    private static void applyAnonymity(CommodityInfo model, CompoundButton buttonView, boolean isChecked) {
        // Matches the 1-means-checked reading in bindItem.
        model.setAnonymity(isChecked ? 1 : 0);
    }

    private void onImageAreaClick(BaseViewHolder viewHolder, View view) {
        itemClickListener.OnListener(viewHolder.getAdapterPosition());
    }

    private void renderImages(LinearLayout mImageLay, CommodityInfo model, int position) {
        // Recycled rows still hold the views of the item they last showed, so they are cleared
        // before this item's pictures are added.
        mImageLay.removeAllViews();
        for (int i = 0; i < model.getPathList().size(); ++i) {
            /*图片*/
            ImageView mImageView = new ImageView(mContext);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PicassoUtils.loadImage(mContext, model.getPathList().get(i), mImageView);
            // Each thumbnail is a 50dp square. The delete icon that follows is 40×40 in raw pixels
            // and overlaps it through a -10 pixel left margin.
            mImageLay.addView(mImageView,new LinearLayout.LayoutParams(DensityUtils.dpToPx(mContext,50.0F), DensityUtils.dpToPx(mContext,50.0F)));
            /*删除图标*/
            final ImageView mDeleteView = new ImageView(mContext);
            mDeleteView.setBackgroundResource(R.drawable.btn_picture_delete);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, 40);
            params.gravity = Gravity.RIGHT;
            params.leftMargin = -10;
            final int index = i;
            // The row position is captured at bind time, and the picture index comes from the
            // loop.
            mDeleteView.setOnClickListener(v -> onDeleteImage(position, index, v));

            mImageLay.addView(mDeleteView, params);
        }
    }

    private void onDeleteImage(int position, int index, View view) {
        deleteListener.onClick(position, index);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setItemClickListener(PositionClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public void setOnClickDeleteListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Implemented by the owner to handle taps on a row's camera area.
     */
    public interface PositionClickListener {
        void OnListener(int position);
    }

    /**
     * Implemented by the owner to remove a picture. The arguments are the row position and the
     * picture index.
     */
    public interface DeleteClickListener {
        void onClick(int position, int index);
    }

}
