/*
 * Binds an incoming voice message row. initView looks up the views and, when clientType is 1,
 * shows the avatar. setData decides whether the agent name strip is visible, then hands the
 * timestamp, the duration label and the tap-to-play setup to MsgTools. The container llVoice is
 * given both to the length setter and, together with lChattingAnim, to the play-click setup, so
 * one view serves as the sized bubble and the tap target.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.uiview.XNCustomImageView;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.NMsg;

import com.lorrolor.xnchatui.R;

import java.util.Objects;

/**
 * 左侧语音类型ViewHolder
 */
public class LeftVoiceHolder extends BaseHolder {

    public LeftVoiceHolder(View itemView, MsgTools msgTools) {
        super(itemView, msgTools);
    }

    private TextView lSendTime, leftVoiceLegth;
    private RelativeLayout llVoice;
    public ImageView leftVoice;
    private ImageView lChattingAnim;
    private XNCustomImageView iv_lv_userhead;
    /**
     * Constant passed as the first argument of clickToPlayVoice for this row type.
     */
    private final static int LEFT_VOICE = 4;
    private TextView nt_tv_voice_uname;//左侧语音录音时客服昵称
    private RelativeLayout nt_rl_voice_uname;//左侧语音昵称布局

    @Override
    public void initView(View itemView) {
        lSendTime = itemView.findViewById(R.id.tv_sendtime);
        nt_tv_voice_uname = itemView.findViewById(R.id.nt_tv_voice_uname);
        nt_rl_voice_uname = itemView.findViewById(R.id.nt_rl_voice_uname);
        llVoice = itemView.findViewById(R.id.i_tv_chatccl);
        lChattingAnim = itemView.findViewById(R.id.iv_chatting_l);
        iv_lv_userhead = itemView.findViewById(R.id.iv_lv_userhead);
        leftVoiceLegth = itemView.findViewById(R.id.tv_length_l);
        //头像显示
        if (GlobalUtilFactory.clientType == 1) {
            iv_lv_userhead.setVisibility(View.VISIBLE);
            // requireNonNull throws if the global utility is missing, and initView has no catch; a
            // vistorIcon of 0 leaves the layout's default image.
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).vistorIcon != 0) {
                iv_lv_userhead.setImageResource(GlobalUtilFactory.getGlobalUtil().vistorIcon);
            }
        }
    }


    public void setData(int position, final NMsg leftVoiceEntity) {
        try {
            // The strip is shown only when the global isShowKFName flag is set and userName is
            // non-empty. It is made visible first and hidden again for an empty name, and every
            // path sets visibility explicitly, so a recycled row never keeps the previous
            // message's state.
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).isShowKFName) {
                nt_rl_voice_uname.setVisibility(View.VISIBLE);
                String kf_name = leftVoiceEntity.userName;
                if (TextUtils.isEmpty(kf_name)) {
                    nt_rl_voice_uname.setVisibility(View.GONE);
                } else {
                    nt_tv_voice_uname.setText(kf_name);
                }
            } else {
                nt_rl_voice_uname.setVisibility(View.GONE);
            }

            msgTools.initTimeStampShow(lSendTime, leftVoiceEntity, position);
            msgTools.setVoiceLength2UI(llVoice, leftVoiceLegth, leftVoiceEntity);
            msgTools.clickToPlayVoice(LEFT_VOICE, llVoice, lChattingAnim, leftVoiceEntity, position);

        } catch (Exception e) {
            // Failures are only logged, so binding never throws to the adapter but can leave the
            // row half updated.
            e.printStackTrace();
        }
    }
}
