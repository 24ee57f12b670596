/*
 * One row of a sharing list: it inflates item_appshare and fills an avatar, nickname, time and
 * phone view from either a ShareRecordBean.ListBean or a ShareVo.CustomerBean. The views are
 * looked up by id in initView, which every constructor calls, so both bind methods work whichever
 * constructor is used. The activity field is set only by the single-argument constructor.
 */
package app.zalletix.zpage.me.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.ShareRecordBean;
import app.zalletix.entity.resulte.ShareVo;

import butterknife.ButterKnife;

public class Layout_AppShare extends FrameLayout {

    private Activity activity;
    private ImageView avatar;
    private TextView nickView,timeView,phoneView;

    public Layout_AppShare(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    public Layout_AppShare(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public Layout_AppShare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_appshare, this, true);
        ButterKnife.bind(this,inflate);
        avatar = inflate.findViewById(R.id.iv_head);
        nickView = inflate.findViewById(R.id.tv_nick);
        timeView = inflate.findViewById(R.id.tv_time);
        phoneView = inflate.findViewById(R.id.tv_phone);
    }

    /**
     * 每一条的bind
     */
    public void bindRecord(ShareRecordBean.ListBean listBean) {
        GlideImageLoader.loadCircleAvatar(avatar, listBean.getSharedCustomerLogo());
        nickView.setText(listBean.getNickName());
        // The time string must contain a space. The part after the first space goes on the first
        // line and the part before it on the second, so "A B" shows as B above A. A value with no
        // space makes split[1] throw.
        String[] split = listBean.getRegisterTime().split(" ");
        timeView.setText(split[1] + "\n"+ split[0]);
        phoneView.setText(listBean.getPhone());
    }

    /**
     * 每一条的bind
     */
    public void bindCustomer(ShareVo.CustomerBean customerBean) {
        GlideImageLoader.loadCircleAvatar(avatar, customerBean.getNickName());
        nickView.setText(customerBean.getNickName());
        // Same split and reordering as bindRecord, applied to the receive time.
        String[] split = customerBean.getReceiveTime().split(" ");
        timeView.setText(split[1] + "\n"+ split[0]);
        phoneView.setText(customerBean.getPhone());
    }
}
