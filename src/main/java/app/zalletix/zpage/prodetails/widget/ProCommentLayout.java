/*
 * Custom FrameLayout that inflates its own comment layout, binds its views with ButterKnife and
 * shows at most one comment in a vertical list. Callers push data in through setCommodityId,
 * showComments and showCommentCount. The stored commodity id and the adapter's current data
 * together decide whether tapping the all-comment row opens AllPublishAssessmentCenterActivity.
 * showComments switches between the list and the no-evaluation text, and both show methods return
 * early while the bound views are null.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.zpage.me.activity.AllPublishAssessmentCenterActivity;
import app.zalletix.zpage.me.adapter.AllPublishAssessmentCenterAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.point.BuriedPointManager;

import java.util.List;

/**
 * 商品评论 UI
 */
public class ProCommentLayout extends FrameLayout {

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_evaluate_all)
    TextView tvEvaluateAll;
    @BindView(R.id.all_comment)
    RelativeLayout allComment;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_no_evaluation)
    TextView tvNoEvaluation;

    @BindView(R.id.llItem)
    LinearLayout llItem;

    /**
     * Created with null data; showComments replaces its contents, and the click handler reads its
     * size to decide whether to navigate.
     */
    private AllPublishAssessmentCenterAdapter adapter;

    /**
     * 商品 Id
     */
    private String commodityId;

    public ProCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout, and binds the annotated fields from that tree; every later step here needs
        // those fields set.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_procomment, this, true));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvComment.setLayoutManager(layoutManager);
        adapter = new AllPublishAssessmentCenterAdapter(null);
        rvComment.setAdapter(adapter);
        allComment.setOnClickListener(this::onAllCommentClicked);
    }

    private void onAllCommentClicked(View v) {
        // The event is tracked before the checks below, so it is recorded even when navigation is
        // skipped.
        BuriedPointManager.getInstance().trackEvent(getContext(), "goods_detail_all-comments");
        if (TextUtils.isEmpty(commodityId)) {
            return;
        }

        // Navigates only when the adapter holds at least one comment.
        if (adapter.getData().size() == 0) {
            return;
        }

        Intent intent = new Intent(getContext(), AllPublishAssessmentCenterActivity.class);
        // Integer.valueOf parses the id, so commodityId must be a decimal integer string; the
        // extra is sent as an Integer, not a String.
        intent.putExtra("COMMODITYID", Integer.valueOf(commodityId));
        getContext().startActivity(intent);
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    /**
     * 显示评论
     */
    public void showComments(AllPublishResult allPublishResult) {
        if (rvComment == null || tvEvaluateAll == null || tvNoEvaluation == null) {
            return;
        }
        // A null result shows the no-evaluation text and hides the list and the all-evaluations
        // text, but leaves llItem and the adapter data as they were.
        if (allPublishResult == null) {
            rvComment.setVisibility(GONE);
            tvNoEvaluation.setVisibility(VISIBLE);
            tvEvaluateAll.setVisibility(GONE);
            return;
        }
        List<AllPublishResult.ListBean> list = allPublishResult.getList();
        if (list != null && list.size() > 0) {
            rvComment.setVisibility(VISIBLE);
            tvNoEvaluation.setVisibility(GONE);
            tvEvaluateAll.setVisibility(VISIBLE);
            llItem.setVisibility(VISIBLE);
            // 只展示第一条评论
            if (list.size() > 1) {
                // subList(0, 1) is a one-element view backed by the caller's list; for example,
                // three comments reach the adapter as a list holding only the first.
                adapter.setNewData(list.subList(0, 1));
            } else {
                adapter.setNewData(list);
            }
        } else {
            llItem.setVisibility(GONE);
            rvComment.setVisibility(GONE);
            tvNoEvaluation.setVisibility(VISIBLE);
            tvEvaluateAll.setVisibility(GONE);
            // The empty view is set on the adapter while the RecyclerView itself stays hidden.
            adapter.setEmptyView(R.layout.empty_common_nothing, rvComment);
        }
    }

    public void showCommentCount(AllPublishNumberResult response) {
        if (tvCommentNum == null) {
            return;
        }
        // Wraps the count in parentheses; for example, 12 becomes "(12)".
        tvCommentNum.setText("(" + response.getAllCount() + ")");
    }

}
