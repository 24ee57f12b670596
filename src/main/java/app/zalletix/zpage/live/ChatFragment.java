/*
 * Shows the chat overlay for a live room: a message list, the anchor header, like and viewer
 * counts, a floating heart button and a pushed product card. bindLive logs into Tencent IM with
 * the room's user signature. Only after that login succeeds are the nickname set, the group joined
 * and msgListener registered, so messages arrive only once a room has been bound. Incoming text
 * and custom messages are appended to the shared messages list or update the counters and the
 * product card. Outgoing text goes to the host through ChatListener.onSendMessage and comes back
 * through sendChatMessage, and onDestroy removes the listener and logs out of IM.
 */
package app.zalletix.zpage.live;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseNFragment;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.common.util.JsonUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.EndLiveModule;
import app.zalletix.entity.resulte.LikeNumBean;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.live.adapter.LiveMsgAdapter;
import app.zalletix.zpage.live.dialog.SendMsgDialog;
import app.zalletix.zpage.live.widget.FloatHeartView;
import app.zalletix.zpage.live.widget.LiveProductLayout;
import app.draleria.bussinessutils.utils.CircleTransform;
import app.draleria.bussinessutils.utils.DateUtils;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends BaseNFragment {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.live_product)
    LiveProductLayout mLiveProduct;
    @BindView(R.id.tv_likeNum)
    TextView tv_likeNum;
    @BindView(R.id.tv_watchNum)
    TextView tv_watchNum;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.floatHeart)
    FloatHeartView floatHeartView;
    @BindView(R.id.tag)
    ImageView tagIv;
    @BindView(R.id.iv_shop)
    ImageView ivShop;

    private LiveMsgAdapter msgAdapter;
    /**
     * Backing list handed to the adapter; index 0 holds the fixed notice added in initViews, and
     * received or sent messages are appended after it as strings.
     */
    private List<Object> messages = new ArrayList<>();
    private LiveBean liveBean;
    private ChatListener chatListener;
    private String groupId;
    /**
     * Static, so one handler is shared by every instance of this fragment; in this code it only
     * schedules hideProductRunnable.
     */
    private static Handler handler = new Handler();
    /**
     * Hides the product card when the push timer expires; the null check covers a run when the
     * view reference is gone.
     */
    Runnable hideProductRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLiveProduct != null) {
                mLiveProduct.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Creates the fragment with an empty argument bundle; the room is supplied later through
     * bindLive rather than through arguments.
     */
    public static ChatFragment newInstance() {
        Bundle args = new Bundle();

        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        msgAdapter = new LiveMsgAdapter(messages);
        mRecyclerView.setAdapter(msgAdapter);
        // Fixed platform rules notice, shown as the first chat entry before any IM message
        // arrives.
        messages.add("欢迎来到直播间！平台倡导绿色健康直播，直播内容和评论严禁包含政治，低俗色情，吸烟酗酒等内容，若有违反，将视情节严重程度给予禁播，永久封号等处理");
        msgAdapter.setNewData(messages);
        // liveBean is usually still null here; bindLive is called again from LiveActivity.onLiveInfo
        // once the room loads.
        bindLive(liveBean);
        tagIv.setOnClickListener(this::onTagClick);
    }

    /**
     * Floats one heart built from the nine drawable frames, starting at the tag icon, then calls
     * onRetry, which in LiveActivity asks the presenter for the online count again.
     */
    private void onTagClick(View view) {
        final int[] heartRes = {R.drawable.resource_heart0,
                R.drawable.resource_heart1,
                R.drawable.resource_heart2,
                R.drawable.resource_heart3,
                R.drawable.resource_heart4,
                R.drawable.resource_heart5,
                R.drawable.resource_heart6,
                R.drawable.resource_heart7,
                R.drawable.resource_heart8};

        floatHeartView.addHeart(tagIv, heartRes);
        if (chatListener != null){
            chatListener.onRetry();
        }
    }

    /**
     * Stores the room and, when both the room and the views exist, shows the anchor avatar as a
     * circle with the default portrait as placeholder and fallback, sets the name and starts the
     * IM login. Each call with a non-null room starts a new login.
     */
    public void bindLive(LiveBean liveBean) {
        this.liveBean = liveBean;

        if (liveBean != null && tvNick != null) {
            Picasso.get()
                    .load(String.valueOf(liveBean.getAnchorAvatar()))
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.center_icon_moren_touxiang)
                    .error(R.drawable.center_icon_moren_touxiang)
                    .into(ivHead);

            tvNick.setText(liveBean.getAnchorName());

            // The customer record is parsed from the JSON kept in AppConfig2, and its user ID is
            // used as the IM login ID.
            LoginResult.CustomerInfoBean userInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);

            loginIm(String.valueOf(userInfo.getUserId()), liveBean.getUserSig(), liveBean.getGroupId());

            List<String> adminList = new ArrayList<>();

            adminList.add(String.valueOf(userInfo.getUserId()));

        }
    }

    /**
     * Sets the counters from the room data and skips when the views are not bound yet. Example:
     * memberNum "12" shows as "12观看".
     */
    public void updateNumbers(String memberNum, String likeNum) {
        if (tv_likeNum == null) return;
        tv_likeNum.setText(likeNum);
        tv_watchNum.setText(memberNum + "观看");
    }

    @Override
    protected void initData() {
        ivClose.setOnClickListener(this::onCloseClick);
        tvChat.setOnClickListener(this::onCommentClick);
        ivShop.setOnClickListener(this::onShopClick);
    }

    /**
     * Close does not finish the activity directly: it asks LiveActivity to quit through the
     * presenter, and the activity releases the player in onQuitLive.
     */
    private void onCloseClick(View view) {
        LiveActivity activity = (LiveActivity) getActivity();
        if (activity != null){
            ((LiveActivity) getActivity()).requestLiveInfo();
        }
    }

    /**
     * Tracks the click, opens the send dialog and routes its text to sendText, which hands it to
     * the host for the mute check before sendChatMessage posts it.
     */
    private void onCommentClick(View view) {
        BuriedPointManager.getInstance().trackEvent(getContext(), "live_comment_click");

        SendMsgDialog dialog = DialogFactory.getInstance().createSendMsgDialog();
        dialog.show(getActivity().getSupportFragmentManager(), null);
        dialog.setOnBtnClickListener(this::sendText);
    }

    private void sendText(String text) {
        chatListener.onSendMessage(text);
    }

    private void onShopClick(View view) {
        if (chatListener != null) {
            chatListener.onShopListClick();
        }
    }

    /**
     * Receives group messages once loginIm has registered it; plain text messages are appended
     * exactly as received.
     */
    V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text);

            msgAdapter.addData(text);
            mRecyclerView.scrollToPosition(msgAdapter.getItemCount() - 1);
        }

        // Holds the type of the most recent custom message and is overwritten by each payload.
        private String type;

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);

            String json = new String(customData);
            Log.e(className, json);

            try {
                JSONObject object = new JSONObject(json);
                type = object.getString("type");

                switch (type) {
                    case "LiveLike": {
                        LikeNumBean dataBean = JsonUtils.fromJson2(json, LikeNumBean.class);
                        // An unparsable payload or an empty count leaves the label unchanged; this
                        // break leaves the switch and continues to the final check.
                        if (dataBean == null || TextUtils.isEmpty(dataBean.getLikeNum()))
                            break;
                        String likeNumStr = dataBean.getLikeNum();
                        tv_likeNum.setText(likeNumStr);
                    }
                    break;
                    case "MemberNum": {
                        LikeNumBean dataBean = JsonUtils.fromJson2(json, LikeNumBean.class);
                        if (dataBean == null || TextUtils.isEmpty(dataBean.getMemberNum()))
                            break;
                        String watchNumStr = dataBean.getMemberNum() + "观看";
                        tv_watchNum.setText(watchNumStr);
                    }
                    break;
                    case "CommodityPush":

                        // the pushed product card hides itself one minute after the latest push
                        handler.removeCallbacks(hideProductRunnable);
                        // Removing before posting restarts the timer on every push. Pushes at 0 s
                        // and 30 s hide the card at 90 s, 60000 ms after the second push.
                        handler.postDelayed(hideProductRunnable, 60000);

                        // The payload is read as a commodity. Its store commodity ID is fetched
                        // again through loadCommodity, while the click handler keeps the pushed
                        // payload for the product ID and name.
                        CategoryCommoditiesResult.ListBean dataBean = JsonUtils.fromJson2(json, CategoryCommoditiesResult.ListBean.class);
                        String commodityId = dataBean.getStoreCommodityId();
                        loadCommodity(commodityId);

                        mLiveProduct.setOnClickListener(v -> onCommodityClick(dataBean, v));

                        break;
                    case "CloseLive":
                        EndLiveModule endLiveModule = JsonUtils.fromJson2(json, EndLiveModule.class);

                        // The duration is multiplied by 1000 before conversion, so a duration of
                        // 90 passes 90000; the host then shows the ended mask.
                        String duration = DateUtils.getSecondToTime(endLiveModule.getDuration() * 1000);
                        chatListener.onLiveError(duration);
                        break;
                    // This case has no statements, so EnterLiveRemind falls through to Text. Both
                    // append the raw JSON and return, skipping the final check.
                    case "EnterLiveRemind":

                    case "Text": {
                        msgAdapter.addData(json);
                        mRecyclerView.scrollToPosition(msgAdapter.getItemCount() - 1);
                    }
                    return;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs only for payloads not already appended as "EnterLiveRemind" or "Text".
            if (json.contains("进入直播间")) {
                msgAdapter.addData(json);
                mRecyclerView.scrollToPosition(msgAdapter.getItemCount() - 1);
            }
        }

        // Hands the pushed product's commodity ID and name to the host, which resolves it against
        // the store and opens the product page.
        private void onCommodityClick(CategoryCommoditiesResult.ListBean dataBean, View v) {

            if (chatListener != null) {
                chatListener.onProductClick(dataBean.getCommodityId(), dataBean.getCommodityName());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_chat;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so later messages no longer touch this fragment's views, then
        // logs out of IM without a callback.
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().logout(null);
    }

    /**
     * Remembers the group for sendChatMessage before logging in. Setting the nickname, joining the
     * group and registering the listener happen only on success, so a failed login leaves only the
     * log line.
     */
    private void loginIm(String customerId, String userSig, String liveGroupId) {
        groupId = liveGroupId;
        V2TIMManager.getInstance().login(customerId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e(className, "登录im成功");
                LoginResult.CustomerInfoBean customerInfo = UserSessionManager.getInstance().getCustomerInfo();
                final V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                info.setNickname(customerInfo.getNickName());
                // Sets the IM nickname from the session's customer info before joining; this throws
                // if no customer info is stored.
                V2TIMManager.getInstance().setSelfInfo(info, null);
                // Joins with an empty message and no callback, so a failed join is not reported
                // here.
                V2TIMManager.getInstance().joinGroup(liveGroupId, "", null);
                V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(className, "登录im失败:" + code + " " + desc);
            }
        });
    }

    public void setOnChatFragListener(ChatListener listener) {
        this.chatListener = listener;
    }

    /**
     * Fetches the commodity by its store commodity ID and, if the view is still present, shows and
     * binds the card; the hide timer started by the push still applies.
     */
    public void loadCommodity(String commodityId) {
        ApiServices.apiService.getStoreCommodity(commodityId).subscribe(new BaseObserver<CategoryCommoditiesResult.ListBean>() {
            @Override
            public void onSuccess(CategoryCommoditiesResult.ListBean result) {
                if (mLiveProduct != null) {
                    mLiveProduct.setVisibility(View.VISIBLE);
                    mLiveProduct.bind(result);
                }
            }
        });
    }

    /**
     * Ignores empty text. Looks up the current user's own member record in the group and sends
     * only when that record exists, matches the user ID and is not muted.
     */
    public void sendChatMessage(String message) {
        if (TextUtils.isEmpty(message)) return;

        LoginResult.CustomerInfoBean userInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);

        List<String> list = new ArrayList<>();
        list.add(String.valueOf(userInfo.getUserId()));

        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, list, new V2TIMValueCallback() {
            @Override
            public void onSuccess(Object members) {
                handleMembers((List<V2TIMGroupMemberFullInfo>) members);
            }

            public void handleMembers(List<V2TIMGroupMemberFullInfo> groupMemberInfos) {

                if (groupMemberInfos != null && groupMemberInfos.size() > 0) {
                    V2TIMGroupMemberFullInfo info = groupMemberInfos.get(0);

                    if (info.getUserID().equals(String.valueOf(userInfo.getUserId()))) {

                        // When compareDate reports true for the mute-until time, the muted toast
                        // is shown and nothing is sent.
                        if (DateUtils.compareDate(info.getMuteUntil())) {
                            ToastUtils2.getInstance().showToastDelayed("您已被禁言,无法发送");
                            return;
                        }

                        // The nickname is prefixed to the text, so the group receives
                        // "nick:message"; 2 is passed as the priority argument.
                        V2TIMManager.getInstance().sendGroupTextMessage(userInfo.getNickName() + ":" +
                                message, groupId, 2, new V2TIMValueCallback() {
                            @Override
                            public void onSuccess(Object sentMessage) {
                                showSentMessage((V2TIMMessage) sentMessage);
                            }

                            @Override
                            public void onError(int code, String desc) {

                                // Code 80001 shows the content warning toast and 10017 the muted
                                // toast; every failure, including other codes, is logged.
                                if (code == 80001){
                                    ToastUtils2.getInstance().showToastDelayed("您的消息中有内容违法法律法规，请重新编辑");
                                }

                                if (code == 10017){
                                    ToastUtils2.getInstance().showToastDelayed("您已被禁言,无法发送");
                                }


                                Log.e(className, desc);

                            }

                            // Appends the sent text locally under the nickname carried by the
                            // returned message object and scrolls to it.
                            public void showSentMessage(V2TIMMessage sentMessage){
                                String nick_name = sentMessage.getNickName();
                                msgAdapter.addData(nick_name + ":" + message);
                                mRecyclerView.scrollToPosition(msgAdapter.getItemCount() - 1);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Callbacks the host implements; LiveActivity supplies them right after creating the fragment.
     */
    public interface ChatListener {
        void onLiveError(String duration);

        void onSendMessage(String text);

        void onProductClick(String commodityId, String commodityName);

        void onShopListClick();

        void onRetry();
    }
}
