/*
 * Binds a received file message row: the avatar, the send time and the sender name line. initView
 * sets up the avatar once for client type 1, and setData fills in the time and name for each bound
 * message.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.uiview.XNCustomImageView;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.NMsg;

import com.lorrolor.xnchatui.R;

import java.util.Objects;

public class LeftFileHolder extends BaseHolder {

    private RelativeLayout l_rl_text_uname;
    private TextView l_text_uname, tv_lt_sendtime;
    private XNCustomImageView iv_userhead;

    public LeftFileHolder(View view, MsgTools msgTools) {
        super(view, msgTools);
    }

    @Override
    public void initView(View view) {
        iv_userhead = view.findViewById(R.id.div_userhead);

        tv_lt_sendtime = view.findViewById(R.id.tv_sendtime);

        l_rl_text_uname = view.findViewById(R.id.l_rl_text_uname);

        l_text_uname = view.findViewById(R.id.l_text_uname);

        if (GlobalUtilFactory.clientType == 1) {
            iv_userhead.setVisibility(View.VISIBLE);
            // Only a non-zero visitor icon resource replaces the layout's image. A null global
            // util throws here and out of the constructor.
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).vistorIcon != 0) {
                iv_userhead.setImageResource(GlobalUtilFactory.getGlobalUtil().vistorIcon);
            }
        }
    }

    public void setData(int position, NMsg msg) {

        // Any failure during binding, including a null global util, is printed, and the remaining
        // steps are skipped.
        try {

            msgTools.setUserIconClickListener(iv_userhead);

            // 拿到时间戳
            msgTools.initTimeStampShow(tv_lt_sendtime, msg, position);
            // isShowKFName 是否显示客服名称
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).isShowKFName) {

                l_rl_text_uname.setVisibility(View.VISIBLE);

                String userName = msg.userName;
                // 如果名称为空时，不显示
                if (TextUtils.isEmpty(userName)) {

                    l_rl_text_uname.setVisibility(View.GONE);

                } else {
                    l_text_uname.setText(userName);
                }

            } else {

                // 显示客服名称设置为 false，则不显示
                l_rl_text_uname.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
