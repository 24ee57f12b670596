/*
 * A group of extra entries for the "me" page. It inflates its own layout and decides once, at
 * construction, which entries are shown. Tapping the collect row starts CollectActivity. Only that
 * row gets this view as its click listener; the other rows have no handler here.
 */
package app.zalletix.view.controls.me;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.util.Navigator;
import app.zalletix.common.UserPrefs;
import app.zalletix.zpage.me.activity.CollectActivity;

/**
 * @des: 我的页面其他功能块
 */

public class RestsMeLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Kept from initView so that onClick can start activities with it.
     */
    private Context context;

    public RestsMeLayout(Context context) {
        super(context);
        initView(context);
    }

    public RestsMeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RestsMeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_mine_rests, this);
        View collectLayout = view.findViewById(R.id.rl_fragment_me_collect);
        IconMeLayout mailHelperLayout = view.findViewById(R.id.rl_fragment_me_issue_helper);
        IconMeLayout issueLayout = view.findViewById(R.id.rl_fragment_me_issue);
        IconMeLayout valueCardLayout = view.findViewById(R.id.rl_fragment_me_my_value_card);

        collectLayout.setOnClickListener(this);

        // The mail helper row and the issue row are shown in exactly opposite cases of
        // Navigator.isServiceShown, so one of the two is always visible. The value card row
        // follows the stored pet card preference. All three are evaluated only here, so later
        // changes to these values appear only in a new instance.
        mailHelperLayout.setVisibility(Navigator.isServiceShown(context)?View.VISIBLE:View.GONE);
        issueLayout.setVisibility(Navigator.isServiceShown(context)?View.GONE:View.VISIBLE);
        valueCardLayout.setVisibility(UserPrefs.getInstance().getPetCard() ? View.VISIBLE : View.GONE);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fragment_me_collect:
                context.startActivity(new Intent(context, CollectActivity.class));
                break;

        }
    }

}
