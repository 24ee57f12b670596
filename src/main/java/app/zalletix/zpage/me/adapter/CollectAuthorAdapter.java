package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.entity.resulte.CollectAuthorBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的收藏-作者
 */
public class CollectAuthorAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Every item must report type 0, the only layout registered.
     */
    public CollectAuthorAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_collect_author);
    }



    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindAuthor(holder, (CollectAuthorBean) item);
    }

    protected void bindAuthor(BaseViewHolder holder, CollectAuthorBean item) {
        Button tvAttention = holder.getView(R.id.tv_item_fragment_collect_author_attention);
        // The label is drawn from the author's own follow state, so a recycled row does not keep
        // another author's.
        tvAttention.setText(item.isFollowed() ? "取消关注" : "关注");
        tvAttention.setBackgroundResource(item.isFollowed() ? R.drawable.bg_rd_c5_c5_22p : R.drawable.bg_rd_f23_d3d_22p);

        // The follow state is kept on the author's bean only; no request is sent.
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = tvAttention.getText().toString();//获取按钮的文字
                if("关注".equals(s)){
                    item.setFollowed(true);
                    tvAttention.setText("取消关注");//修改按钮的文字
                    tvAttention.setBackgroundResource(R.drawable.bg_rd_c5_c5_22p);
                }
                // This is a separate if, not an else: s was read before the first branch ran, so
                // one tap never flips the button twice.
                if("取消关注".equals(s)){
                    item.setFollowed(false);
                    tvAttention.setText("关注");//修改按钮的文字
                    tvAttention.setBackgroundResource(R.drawable.bg_rd_f23_d3d_22p);
                }

            }
        });
    }
}
