package app.zalletix.zpage.imcenter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.zpage.imcenter.coupon.CouponsMsg;
import app.zalletix.zpage.imcenter.goods.GoodsMsg;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.MessageContent;

public class CustomConversationListAdapter extends ConversationListAdapter {
    public CustomConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    /**
     * The preview text must be replaced before super.bindView, which draws it. Goods and coupon
     * messages get fixed summaries; all other types keep the SDK preview.
     */
    @Override
    protected void bindView(View convertView, int position, UIConversation data) {
        MessageContent messageContent = data.getMessageContent();
        if(messageContent instanceof GoodsMsg){
            data.setConversationContent(new SpannableString("[收到一条商品消息]"));
        }else if(messageContent instanceof CouponsMsg){
            data.setConversationContent(new SpannableString("[收到一张导购派券]"));
        }

        super.bindView(convertView, position, data);
    }
}
