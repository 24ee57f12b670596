package app.zalletix.zpage.imcenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.entity.resulte.RongUserVo;

import butterknife.BindView;

import cn.lorrolor.chatuicore.NSDKMsgUtils;

import com.belrotia.point.BuriedPointManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 会话列表界面
 */
public class IMListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_service)
    LinearLayout ll_service;

    @BindView(R.id.tv_num)
    TextView tv_num;


    /**
     * Calls the base class's layout-taking onCreate after the framework one to set the content and
     * title layouts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_imlist, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("消息");
        BuriedPointManager.getInstance().trackEvent(this,"message_view");

        // This compares two fixed literals, so it is always false and the service row is never
        // hidden.
        if("northmart".equals("eastmart")){
            ll_service.setVisibility(View.GONE);
        }

        ll_service.setOnClickListener(this::onServiceClick);

        NSDKMsgUtils.getInstance().setOnUnreadNMsgListener(this::updateUnreadCount);

        // The provider returns null at once and fetches in the background; the name and avatar
        // show only after refreshUserInfoCache fills the cache. The true flag asks the SDK to
        // cache that result.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                refreshUserInfo(s);
                return null;
            }

        }, true);


        // The cast needs the layout's conversationlist fragment to be a
        // MyConversationListFragment, or it fails at startup.
        MyConversationListFragment listFragment = (MyConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationlist);

        // Private and group chats are listed one per conversation instead of being folded into a
        // single row.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话是否聚合显示
                .build();
        listFragment.setUri(uri);




        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {

            @Override
            //status为连接的状态，根据不同的状态可以获得SDK与融云服务器的连接状态
            public void onChanged(ConnectionStatus status) {
                status.getValue();
            }
        });



        //设置会话列表界面操作的监听器。
        RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, final String targetId) {
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
                return false ;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                return false;//是否长按会话项进行某某操作 返回true 代表自己处理了长按会话后的逻辑。 返回 false ，会继续走 SDK 内部长按后的逻辑。
            }

            @Override
            public boolean onConversationClick(Context context, View view, UIConversation v) {
                BuriedPointManager.getInstance().trackEvent(IMListActivity.this,"message_customer_click");
                return false;
            }
        });


    }

    private void onServiceClick(View view) {
        ServiceChatHelper.getInstance().startChat(this);
    }


    /**
     * The listener may fire off the main thread, so the badge is updated on the UI thread and
     * skipped if the view is gone. Only dialogCount drives the badge; unreadCount is ignored.
     */
    private void updateUnreadCount(String userId, String sessionId, String name, String headUrl, String selectedContent, String updateTime, long unreadCount, int dialogCount, boolean monitor) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(tv_num == null){
                    return;
                }

                if(dialogCount>0){
                    tv_num.setText(""+String.valueOf(dialogCount));
                    tv_num.setVisibility(View.VISIBLE);
                }else{
                    tv_num.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    private void refreshUserInfo(String s) {

        ApiServices.AccountApi.getLiveCustomerInfo(s)
                .subscribe(new BaseObserver<RongUserVo>() {

                    @Override
                    public void onSuccess(RongUserVo homeRecommendDataVo) {
                        Log.e(TAG, "刷新用户信息~");
                        // An empty avatar is replaced with a default URL so Uri.parse always gets
                        // a value; every user is shown with the same fixed display name.
                        if(TextUtils.isEmpty(homeRecommendDataVo.getVal().getAvatar())){
                            homeRecommendDataVo.getVal().setAvatar("http://img.assets.example/default_avatar.png");
                        }
                        UserInfo userInfo = new UserInfo(s, "导购", Uri.parse(homeRecommendDataVo.getVal().getAvatar()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);

                    }
                });
    }



}
