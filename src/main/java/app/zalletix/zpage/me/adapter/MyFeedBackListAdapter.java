/*
 * Binds the user's feedback entries, showing the feedback text and time and, once answered, the
 * reply and its time. Rows use one layout registered as type 1, so every FeedInfo must report type
 * 1. Replied and unreplied entries swap which of two views is visible: the reply text or the
 * no-reply content view.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.FeedInfo;
import app.draleria.bussinessutils.utils.StringUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

@Metadata
public final class MyFeedBackListAdapter extends BaseMultiItemQuickAdapter {

    private List<FeedInfo> feedbacks;

    /**
     * The same list is kept in feedbacks and also handed to setNewData, so the adapter shows the
     * caller's own list object.
     */
    public MyFeedBackListAdapter(List data) {
        super(data);
        this.feedbacks = data;
        addItemType(1, R.layout.item_my_feedback);
        setNewData(this.feedbacks);
    }
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bindFeedback(holder, (FeedInfo) item);
    }
    protected void bindFeedback(BaseViewHolder helper, FeedInfo item) {
        // A null item throws here. Each view lookup below is skipped while the holder is null,
        // which leaves nothing bound.
        Intrinsics.checkParameterIsNotNull(item, "item");
        TextView tvFeedBack = null;
        if (helper != null) {
            tvFeedBack = helper.getView(R.id.tv_my_feedback);
        }
        TextView datetime = null;
        if (helper != null) {
            datetime = helper.getView(R.id.tv_feed_back_time);
        }
        TextView replyTime = null;
        if (helper != null) {
            replyTime = helper.getView(R.id.tv_replyTime_time);
        }
        TextView tvContent = null;
        if (helper != null) {
            tvContent = helper.getView(R.id.tv_none_reply_content);
        }
        TextView tvReply = null;
        if (helper != null) {
            tvReply = helper.getView(R.id.tv_reply_content);
        }
        if (datetime != null) {
            datetime.setText(item.getFeedbackTime());
        }
        if (tvFeedBack != null) {
            tvFeedBack.setText(item.getContent());
        }
        if (replyTime != null) {
            replyTime.setText(item.getReplyTime());
        }
        // For a replied entry the reply text is shown and the no-reply view is hidden.
        // getReplyContent must not return null here, because toString is called on it.
        if (item.isReply()) {
            if (tvReply != null) {
                tvReply.setVisibility(View.VISIBLE);
            }
            if (tvReply != null) {
                tvReply.setText(item.getReplyContent().toString());
            }

            if (tvContent != null) {
                tvContent.setVisibility(View.GONE);
            }
            String replyTimeCount = item.getReplyTime();
            // The reply time view is made visible only when the time is non-empty; otherwise only
            // its text is set.
            if (!StringUtils.isEmpty(replyTimeCount)) {
                if (replyTime != null) {
                    replyTime.setVisibility(View.VISIBLE);
                }
                if (replyTime != null) {
                    replyTime.setText(item.getReplyTime());
                }
            } else {
                if (replyTime != null) {
                    replyTime.setText(item.getReplyTime());
                }
            }
        } else {
            // An unreplied entry shows the no-reply view and hides the reply text.
            if (tvContent != null) {
                tvContent.setVisibility(View.VISIBLE);
            }

            if (tvReply != null) {
                tvReply.setVisibility(View.GONE);
            }
        }
    }
}
