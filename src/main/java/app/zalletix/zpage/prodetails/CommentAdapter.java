/*
 * Multi-type list adapter for CommentBean rows: the base adapter picks each row's layout from the
 * item type its bean reports, choosing among the three layouts registered in the constructor.
 */
package app.zalletix.zpage.prodetails;

import app.zalletix.R;
import app.zalletix.model.javabean.prodetails.CommentBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentAdapter extends BaseMultiItemQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data, and each bean's item type must match one of the
     * registered types.
     */
    public CommentAdapter(List<CommentBean> data) {
        super(data);
        // item type is the number of pictures shown: three, one or none
        addItemType(3, R.layout.item_comment_three_picture_list);
        addItemType(1, R.layout.item_comment_one_picture_list);
        addItemType(0, R.layout.item_comment_none_picture_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
    }
}
