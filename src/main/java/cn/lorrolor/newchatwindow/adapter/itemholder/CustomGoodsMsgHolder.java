/*
 * Binds the goods card row, but only for a message whose ID is "goodsinfo"; any other message
 * leaves the views as they were. When the custom goods callback supplies a view, that view
 * replaces the card. Otherwise the card is filled from the JSON in msgContent. Clicks go either to
 * an external goods button listener or to the holder's own handlers, and a separate goods listener
 * may then add extra UI. setData returns the view the adapter should use, which becomes
 * custom_view once a custom UI has been shown.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.api.inf.outer.CustomGoodsUICallback;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.imageutil.ImageShow;

import com.lorrolor.xnchatui.R;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 商品信息条
 */
public class CustomGoodsMsgHolder extends BaseHolder {

    public ImageView iv_logo2;
    public TextView tv_systemmsg;

    private TextView tv_goodsname;
    private TextView tv_goodsInfo_send;
    private TextView tv_goodsprice;
    private RelativeLayout custom_view;
    private ImageView iv_goods;
    private RelativeLayout showgoodslayout;
    private LinearLayout new_msg;

    /**
     * 点击事件时间间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 2000;

    public CustomGoodsMsgHolder(View itemView, MsgTools msgTools) {
        super(itemView, msgTools);
    }

    @Override
    public void initView(View view) {
        showgoodslayout = view.findViewById(R.id.showgoodslayout);
        iv_goods = view.findViewById(R.id.iv_goods);
        tv_goodsname = view.findViewById(R.id.tv_goodsname);
        tv_goodsprice = view.findViewById(R.id.tv_goodsprice);
        tv_goodsInfo_send = view.findViewById(R.id.tv_goodsInfo_send);
        custom_view = view.findViewById(R.id.custom_view);
    }

    /**
     * 显示商品信息
     * <p>
     * 商品条样式
     *
     * @param position 位置
     * @param msg      消息对象
     */
    public View setData(int position, NMsg msg) {
        try {
            // Any failure, including a null message, is printed, and the current layout is still
            // returned.
            if ("goodsinfo".equals(msg.msgID)) {
                final CustomGoodsUICallback callback = NSDKMsgUtils.getInstance()._customGoodsUICallback;
                final View customUi = (callback == null) ? null
                        : NSDKMsgUtils.getInstance()._customGoodsUICallback.setCustomUI();
                // With no callback, or a callback that returns null, the built-in card is used
                // instead.
                if (customUi != null) {
                    //自定义控件
                    final ViewGroup viewGroup = (ViewGroup) customUi.getParent();
                    // The custom view may still sit in another container, so its old parent is
                    // cleared before the view is added here.
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                    }
                    custom_view.removeAllViews();
                    custom_view.addView(customUi);
                    custom_view.setVisibility(View.VISIBLE);
                    // From here on, layout points at custom_view for later calls, and setData
                    // returns it.
                    layout = custom_view;
                } else {
                    //默认的控件
                    showgoodslayout.setVisibility(View.VISIBLE);
                    try {
                        if (!TextUtils.isEmpty(msg.msgContent)) {

                            //拿到商品信息
                            final JSONObject json = new JSONObject(msg.msgContent);
                            final String skuid = json.optString("id", "unknow");

                            // getJSONObject throws when params is missing, and the inner catch
                            // then hides the card.
                            final JSONObject params = json.getJSONObject("params");

                            String goodsPrice = params.optString("mp");
                            // A blank mp falls back to sp: for params {"mp":" ","sp":"9.9"} the
                            // price shown is 9.9. A missing mp gives an empty string from
                            // optString, so sp is used in that case too.
                            if (TextUtils.isEmpty(goodsPrice.trim())) {
                                goodsPrice = params.optString("sp");
                            }
                            final String goodsName = params.optString("pn");

                            final String imgUrl = params.optString("iu");

                            String url;
                            try {
                                url = params.optString("url");
                            } catch (Exception e) {
                                url = null;
                                e.printStackTrace();
                            }

                            // An empty price or name hides only its own text view.
                            if (!TextUtils.isEmpty(goodsPrice)) {
                                //不为空，设置你的价格为网页返回的值
                                tv_goodsprice.setText(goodsPrice);
                            } else {
                                tv_goodsprice.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(goodsName)) {
                                //不为空，设置商品名为网页返回的值
                                tv_goodsname.setText(goodsName);
                            } else {
                                tv_goodsname.setVisibility(View.GONE);
                            }

                            //商品详情跳转url
                            if (!TextUtils.isEmpty(Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).goodsDetailUrl)) {
                                url = GlobalUtilFactory.getGlobalUtil().goodsDetailUrl;
                            }

                            //商品图片处理
                            if (!TextUtils.isEmpty(imgUrl)) {
                                ImageShow.getInstance(context).DisplayImage(4, null, imgUrl, iv_goods,
                                                                            null, R.drawable.nt_chat_item_linkcard_pic_default,
                                                                            R.drawable.nt_chat_item_linkcard_pic_default,
                                                                            null);
                                // When an external button listener is set, it receives the card
                                // and the parsed values, and the holder attaches no click handlers
                                // of its own.
                                if (NSDKMsgUtils.getInstance()._goodsBtnClickListener != null) {
                                    NSDKMsgUtils.getInstance()._goodsBtnClickListener
                                            .onGoodsBtnClickListener(showgoodslayout,
                                                                     url,
                                                                     goodsName,
                                                                     goodsPrice,
                                                                     imgUrl);
                                } else {
                                    //商品详情的点击事件处理
                                    final String finalUrl = url;
                                    showgoodslayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            msgTools.textUrlClick(v.getContext(), finalUrl);
                                        }
                                    });
                                    //发送商品信息，直接将skuid发过去
                                    tv_goodsInfo_send.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NSDKMsgUtils.getInstance().sendTextMsg(skuid);
                                        }
                                    });
                                }
                            } else {
                                showgoodslayout.setVisibility(View.GONE);
                            }

                            // The extra UI listener is called whenever it is set, whether or not
                            // an image was present, after the click handling above.
                            if (NSDKMsgUtils.getInstance()._xnGoodsListener != null) {
                                //外部接口，去回调
                                NSDKMsgUtils.getInstance()._xnGoodsListener
                                        .setGoodsExtraUIListener(showgoodslayout,
                                                                 goodsName,
                                                                 goodsPrice,
                                                                 imgUrl);
                            }


                        } else {
                            showgoodslayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        showgoodslayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return layout;
    }

}
