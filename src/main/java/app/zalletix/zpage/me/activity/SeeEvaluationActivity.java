/*
 * Displays a submitted order evaluation and lets the user delete it. initData reads the orderId
 * and deliveryType extras, asks a SeePresentEvaluation presenter to load the evaluation, and
 * labels the rating rows by delivery type. The presenter answers through showEvaluation, which
 * fills the goods list, gathers comment ids, shows the order tags and sets the star ratings. The
 * title-bar button opens a confirmation dialog whose delete choice sends the gathered ids to the
 * presenter, which reports back through onDeleteSuccess or onDeleteFailed. deliveryType is read
 * both when labelling the rows and when filling the ratings.
 */
package app.zalletix.zpage.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.entity.resulte.CommodityEvaluateResult;
import app.zalletix.presenter.assessment.SeePresentEvaluation;
import app.zalletix.presenter.assessment.SeePresentEvaluationView;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.me.RatingTagHelper;
import app.zalletix.zpage.me.adapter.SeeEvaluationAdapter;
import app.zalletix.zpage.me.view.RatingController;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SeeEvaluationActivity extends BaseActivity implements SeePresentEvaluationView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivBack)
    ImageButton ivBack;

    @BindView(R.id.flow_history)
    TagFlowLayout flow_history;

    @BindView(R.id.recyclerViewShop)
    RecyclerView recyclerViewShop;

    /**
     * The three bars are reused across delivery types; which order-comment item each one shows
     * depends on deliveryType in showEvaluation.
     */
    @BindView(R.id.rt_activity_publish_logistics)
    RatingBar rt_activity_publish_logistics;
    @BindView(R.id.rt_activity_publish_deliver)
    RatingBar rt_activity_publish_deliver;
    @BindView(R.id.rt_activity_publish_expressage)
    RatingBar rt_activity_publish_expressage;
    @BindView(R.id.tv_activity_publish_expressage_hint)
    TextView tv_activity_publish_expressage_hint;//提示
    @BindView(R.id.tv_activity_publish_logistics_hint)
            TextView tv_activity_publish_logistics_hint;
    @BindView(R.id.tv_activity_publish_deliver_hint)
            TextView tv_activity_publish_deliver_hint;

    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;

    @BindView(R.id.ll_three)
    LinearLayout llThree;

    private SeePresentEvaluation presenter;
    private SeeEvaluationAdapter adapter;
    private RatingController starHelper;
    /**
     * Set to -1 when the extra is missing. Any value other than 1, 2 or 3 leaves the layout's
     * labels unchanged and sets no ratings.
     */
    private int deliveryType;

    //    删除评价Id
    private List<String> commentIds;
    //    删除弹窗
    private HintDialog hintDialog;
    @BindView(R.id.tv_add)
    TextView tv_add;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_set_evaluation, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("查看评价");
        // tv_add serves as the delete action: it is made visible, restyled and relabelled before
        // its click listener is set.
        tv_add.setVisibility(View.VISIBLE);
        tv_add.setTextColor(getResources().getColor(R.color.dk_color_333333));
        tv_add.setTextSize(14);
        tv_add.setText("删除");
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                    删除按钮
//                    弹框提示
                    showDeleteDialog();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        recyclerViewShop.setNestedScrollingEnabled(false);
        // -1 marks a missing extra, and only a real id triggers loading. The id is sent as a
        // string, so 42 becomes "42".
        int orderId = getIntent().getIntExtra("orderId", -1);
        deliveryType = getIntent().getIntExtra("deliveryType",-1);
        presenter = new SeePresentEvaluation(this);
        if (orderId != -1) {
            presenter.loadEvaluation(orderId + "", this);
        }
        starHelper = new RatingController();
        // Sets the row labels. Type 1 shows two rows and hides the third. Type 2 adds a
        // courier-attitude third row. Type 3 relabels the second and third rows as store
        // environment and service attitude.
        if(deliveryType!=-1){
            switch (deliveryType){
                case 1:
                    tvOne.setText("商品包装");
                    tvTwo.setText("发货速度");
                    llThree.setVisibility(View.GONE);
                    break;

                case 2:
                    tvOne.setText("商品包装");
                    tvTwo.setText("发货速度");
                    tvThree.setText("配送员态度");
                    llThree.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvOne.setText("商品包装");
                    tvTwo.setText("店内环境");
                    tvThree.setText("服务态度");
                    llThree.setVisibility(View.VISIBLE);
                    break;

            }
        }

        adapter = new SeeEvaluationAdapter(null);
        // This layout manager refuses vertical scrolling and nested scrolling is turned off above,
        // so the list never scrolls by itself.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁止垂直滑动
            }
        };
        recyclerViewShop.setLayoutManager(mLayoutManager);
        recyclerViewShop.setAdapter(adapter);
    }

    @Override
    public void showEvaluation(CommodityEvaluateResult result) {
        // A null result leaves the screen and any previously collected ids as they were.
        if (result == null) return;
        // Replaced on each result so that ids from an earlier load are not kept. Comments with an
        // empty id are skipped, so this list can be shorter than the displayed list.
        commentIds =new ArrayList<>();
        if (!ListUtils.isEmpty(result.getCommodityComments())) {
            adapter.setNewData(result.getCommodityComments());
//            遍历出所有的commentIds
            for (CommodityEvaluateResult.CommodityCommentsEntity commentsEntity : result.getCommodityComments()) {
                if (!TextUtils.isEmpty(commentsEntity.getCommentId())) {
                    commentIds.add(commentsEntity.getCommentId());
                }
            }
        }

        if(result.getOrderComment()!=null){
            CommodityEvaluateResult.OrderCommentEntity orderComment = result.getOrderComment();
                if(!StringUtils.isEmpty(orderComment.getContent())){
                // The content is treated as comma-separated labels, so "a,b,c" gives three tags.
                // Tags are bound only when the content is non-empty.
                String[] labels = orderComment.getContent().split(",");

                RatingTagHelper.getInstance().bindStringTags(this,flow_history, Arrays.asList(labels));
            }
            // The logistics bar shows item3 for every type. The deliver bar shows item2 for types
            // 1 and 2 and item5 for type 3. The expressage bar shows item4 for type 2 and item1
            // for type 3, and is not set for type 1, whose third row is hidden.
            if(deliveryType!=-1){
                //        更新评分
                switch (deliveryType){
                    case 1:
                        // Each row is updated twice: starHelper refreshes the bar together with
                        // its hint text, then setStar applies the same value to the bar directly.
                        starHelper.updateRatingView(this,orderComment.getItem3(),rt_activity_publish_logistics,tv_activity_publish_logistics_hint);
                        starHelper.updateRatingView(this,orderComment.getItem2(),rt_activity_publish_deliver,tv_activity_publish_deliver_hint);
                        rt_activity_publish_logistics.setStar(orderComment.getItem3());
                        rt_activity_publish_deliver.setStar(orderComment.getItem2());

                        break;
                    case 2:
                        starHelper.updateRatingView(this,orderComment.getItem3(),rt_activity_publish_logistics,tv_activity_publish_logistics_hint);
                        starHelper.updateRatingView(this,orderComment.getItem2(),rt_activity_publish_deliver,tv_activity_publish_deliver_hint);
                        starHelper.updateRatingView(this,orderComment.getItem4(),rt_activity_publish_expressage,tv_activity_publish_expressage_hint);
                        rt_activity_publish_logistics.setStar(orderComment.getItem3());
                        rt_activity_publish_deliver.setStar(orderComment.getItem2());
                        rt_activity_publish_expressage.setStar(orderComment.getItem4());
                        break;
                    case 3:
                        starHelper.updateRatingView(this,orderComment.getItem3(),rt_activity_publish_logistics,tv_activity_publish_logistics_hint);
                        starHelper.updateRatingView(this,orderComment.getItem5(),rt_activity_publish_deliver,tv_activity_publish_deliver_hint);
                        starHelper.updateRatingView(this,orderComment.getItem1(),rt_activity_publish_expressage,tv_activity_publish_expressage_hint);
                        rt_activity_publish_logistics.setStar(orderComment.getItem3());
                        rt_activity_publish_deliver.setStar(orderComment.getItem5());
                        rt_activity_publish_expressage.setStar(orderComment.getItem1());
                        break;
                }
            }

        }

    }


    private void showDeleteDialog() {

        // The dialog is built on the first tap and reused on later taps, so its listener stays
        // tied to this activity instance.
        if (hintDialog == null) {
            String hintCommodityName = "删除后，该评价别人就看不到啦～确定要删除吗？";

            hintDialog = DialogFactory.getInstance().createHintDialog(this, hintCommodityName, "", "删除", "取消", null);
            hintDialog.setLeftTextColor(Color.parseColor("#999999"));
            hintDialog.setRightTextColor(getResources().getColor(R.color.color_copy));
            hintDialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
                @Override
                public void onLeftClick() {
                    // A delete request is sent only when a presenter exists and ids were gathered
                    // from a loaded result; otherwise the tap just closes the dialog.
                    if (presenter != null && !ListUtils.isEmpty(commentIds)) {
                        presenter.deleteEvaluations(commentIds, SeeEvaluationActivity.this);
                    }
                    hintDialog.dismiss();
                }

                @Override
                public void onRightClick() {

                    hintDialog.dismiss();
                }

                @Override
                public void onCenterClick() {

                }
            });
        }
        // Keeps repeated taps from calling show on a dialog that is already visible.
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils2.getInstance().showToastDelayed("删除成功");
        // A successful delete closes the screen, while a failure keeps it open so the user can try
        // again.
        finishAnimation();
    }

    @Override
    public void onDeleteFailed() {
        ToastUtils2.getInstance().showToastDelayed("评价删除出现错误，请重新尝试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and released only if it is still showing when the activity is
        // destroyed.
        if (hintDialog != null) {
            if (hintDialog.isShowing()) {
                hintDialog.dismiss();
                hintDialog = null;
            }
        }
    }
    @Override
    public void onError(String error) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

}
