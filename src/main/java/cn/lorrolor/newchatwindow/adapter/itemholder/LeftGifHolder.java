/*
 * Binds a received GIF message row: the avatar, the send time, an optional sender name and a tap
 * target that opens the picture browser. initView prepares the avatar once for client type 1.
 * setData refreshes the time and name and binds a new click listener for each message.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.picture.ShowPictureListActivity;
import cn.lorrolor.security.api.webview.SafeWebView;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.NMsg;

import com.lorrolor.xnchatui.R;

import java.util.Objects;

/**
 * 接收Gif图
 */
public class LeftGifHolder extends BaseHolder {

    private RelativeLayout l_rl_gif_name;
    private TextView l_gif_uname, tv_sendtime;
    private ImageView iv_l_gif_userhead;
    private RelativeLayout rl_l_gif_picture;
    private View onclick;
    private SafeWebView wv_l_gif_picture;
    private NMsg leftGifEntity;

    public LeftGifHolder(View view, MsgTools msgTools) {
        super(view, msgTools);
    }

    @Override
    public void initView(View view) {
        tv_sendtime = view.findViewById(R.id.tv_sendtime);

        l_gif_uname = view.findViewById(R.id.l_gif_uname);

        l_rl_gif_name = view.findViewById(R.id.l_rl_gif_name);
        iv_l_gif_userhead = view.findViewById(R.id.iv_l_gif_userhead);

        // Taps are taken by this onclick view rather than by the web view.
        onclick = view.findViewById(R.id.onclick);
        rl_l_gif_picture = view.findViewById(R.id.rl_l_gif_picture);

        wv_l_gif_picture = view.findViewById(R.id.wv_l_gif_picture);

        if (GlobalUtilFactory.clientType == 1) {
            iv_l_gif_userhead.setVisibility(View.VISIBLE);
            // Only a non-zero visitor icon resource replaces the layout's image; a null global
            // util throws out of the constructor.
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).vistorIcon != 0) {
                iv_l_gif_userhead.setImageResource(GlobalUtilFactory.getGlobalUtil().vistorIcon);
            }
        }

    }


    /**
     * 设置消息内容
     */
    public void setData(int position, NMsg entity) {
        try {

            // Kept on the holder; the click listener below uses the entity parameter captured for
            // this bind.
            leftGifEntity = entity;

            // 拿到时间戳
            msgTools.initTimeStampShow(tv_sendtime, entity, position);

            // isShowKFName 是否显示客服名称
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).isShowKFName) {

                l_rl_gif_name.setVisibility(View.VISIBLE);

                String userName = entity.userName;

                // 如果名称为空时，不显示
                if (TextUtils.isEmpty(userName)) {

                    l_rl_gif_name.setVisibility(View.GONE);

                } else {

                    // When a name exists, both the row and the text view are set visible.
                    l_gif_uname.setVisibility(View.VISIBLE);

                    l_gif_uname.setText(userName);
                }

            } else {

                // 显示客服名称设置为 false，则不显示
                l_rl_gif_name.setVisibility(View.GONE);

            }

            // Each bind replaces the listener, so a recycled row opens the picture list at this
            // message's msgID, with the holder's image list and the GIF web view.
            onclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPictureListActivity.startActivity(wv_l_gif_picture, context, msgTools.getImgList(), entity.msgID);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
