/*
 * Binds an outgoing file message row: initView sets the portrait once, and each setData call
 * attaches the avatar click listener and shows the timestamp through MsgTools.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.view.View;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.LorrolorUIRoundedImageView;
import cn.lorrolor.utils.entity.NMsg;

import com.lorrolor.xnchatui.R;

/*
*  右侧文件类型ViewHolder
*/
public class RightFileHolder extends BaseHolder {
    public RightFileHolder(View itemView, MsgTools msgTools) {
        super(itemView, msgTools);
    }

    private LorrolorUIRoundedImageView iv_userhead;
    private TextView tv_lt_sendtime;

    @Override
    public void initView(View itemView) {
        iv_userhead = itemView.findViewById(R.id.iv_rt_userhead);
        tv_lt_sendtime = itemView.findViewById(R.id.tv_sendtime);
        setPortrait(iv_userhead);
    }


    public void setData(int position, final NMsg rightFileEntity) {
        try {

            msgTools.setUserIconClickListener(iv_userhead);
            msgTools.initTimeStampShow(tv_lt_sendtime, rightFileEntity, position);
        } catch (Exception e) {
            // Failures are only logged, so binding never throws to the adapter.
            e.printStackTrace();
        }
    }
}
