/*
 * Shows a user header that switches between two modes that share one nickname TextView. In normal
 * mode ll_normal is visible and it shows one avatar, a nickname and an optional new-user badge. In
 * center mode rl_center_more is visible and it shows up to two stacked avatars. Each setter shows
 * its own container and hides the other as INVISIBLE, so the layout keeps its size. An empty URL
 * or name falls back to a placeholder image and the grey "待邀请" label.
 */
package app.zalletix.zpage.zhuli.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.zpage.login.imagesafe.util.DensityUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 发起人头部
 */
public class Layout_User extends FrameLayout {
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_isnewuser)
    TextView tv_isnewuser;
    @BindView(R.id.ci_user)
    CircleImageView ci_user;
    @BindView(R.id.ll_normal)
    LinearLayout ll_normal;
    @BindView(R.id.rl_center_more)
    RelativeLayout rl_center_more;
    @BindView(R.id.iv_center_1)
    CircleImageView iv_center_1;
    @BindView(R.id.iv_center_2)
    CircleImageView iv_center_2;
    @BindView(R.id.iv_center_clicksee)
    TextView iv_center_clicksee;

    public Layout_User(@NonNull Context context) {
        super(context);
        initView();
    }

    public Layout_User(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public Layout_User(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated into this view before ButterKnife.bind, because binding looks up
        // the child ids in that inflated tree.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_user,this,true);
        ButterKnife.bind(this);
    }

    public void setUserInfo(String url_user, String nick_name, boolean isNewUser) {
        ll_normal.setVisibility(VISIBLE);
        rl_center_more.setVisibility(INVISIBLE);
        // TextUtils.isEmpty treats null and "" alike, so either one shows the placeholder with no
        // border.
        if (TextUtils.isEmpty(url_user)){
            ci_user.setImageResource(R.drawable.img_help_portrait_none);
            ci_user.setBorderWidth(DensityUtils.dpToPx(getContext(),0));
            tv_nick.setText("待邀请");
            tv_nick.setTextColor(getResources().getColor(R.color.tv_color_e0e0e0));
        }else {
            GlideImageLoader.loadCircleAvatar(ci_user,url_user);
            ci_user.setBorderWidth(DensityUtils.dpToPx(getContext(),1));
            tv_nick.setText(nick_name);
            tv_nick.setTextColor(getResources().getColor(R.color.color_222));
        }
        // The badge is shown or hidden only from here, so it keeps its last state while center
        // mode is showing.
        tv_isnewuser.setVisibility(isNewUser ? VISIBLE : GONE);
    }

    public ImageView getCiUser() {
        return ci_user;
    }

    /**
     * Returns only the first center avatar, the one that gets the URL from setCenterInfo.
     */
    public ImageView getCenterImage(){
        return iv_center_1;
    }

    public void setCenterInfo(String center_url,String center_second,String center_nick){
        rl_center_more.setVisibility(VISIBLE);
        ll_normal.setVisibility(INVISIBLE);
        //重置
        iv_center_1.setImageResource(R.drawable.item_help_white);
        iv_center_2.setImageResource(R.drawable.img_help_portrait_none);
        iv_center_1.setBorderWidth(DensityUtils.dpToPx(getContext(),0));
        iv_center_2.setBorderWidth(DensityUtils.dpToPx(getContext(),0));
        tv_nick.setText("待邀请");
        tv_nick.setTextColor(getResources().getColor(R.color.tv_color_e0e0e0));
        // The click-to-see label only becomes visible when a first avatar URL is present.
        if (!TextUtils.isEmpty(center_url)){
            GlideImageLoader.loadCircleAvatar(iv_center_1,center_url);
            iv_center_1.setBorderWidth(DensityUtils.dpToPx(getContext(),1));
            iv_center_clicksee.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(center_second)){
            GlideImageLoader.loadCircleAvatar(iv_center_2,center_second);
            iv_center_2.setBorderWidth(DensityUtils.dpToPx(getContext(),1));
        }
        // The nickname TextView is shared with normal mode, so this overwrites any name set by
        // setUserInfo.
        if (!TextUtils.isEmpty(center_nick)){
            tv_nick.setText(center_nick);
            tv_nick.setTextColor(getResources().getColor(R.color.color_222));
        }
    }
}
