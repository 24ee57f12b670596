/*
 * Binds a list of chat message strings into item_livemsg rows, colouring the row at adapter
 * position 0 yellow and every other row white.
 */
package app.zalletix.zpage.live.adapter;

import androidx.annotation.Nullable;

import app.zalletix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveMsgAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    public LiveMsgAdapter(@Nullable List data) {
        super(R.layout.item_livemsg, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item must be a String; any other type fails here with a ClassCastException.
        bindMessage(helper, (String) item);
    }

    protected void bindMessage(BaseViewHolder holder, String string) {
        holder.setText(R.id.tv_msg, string);
        // Both branches set a colour because rows are recycled: a view once shown at position 0
        // must be reset to white.
        if (holder.getPosition() == 0) {
            holder.setTextColor(R.id.tv_msg, mContext.getResources().getColor(R.color.yellowff));
        } else {
            holder.setTextColor(R.id.tv_msg, mContext.getResources().getColor(R.color.white));
        }
    }

}
