/*
 * Helpers for the order-confirmation screen, reached through one lazily created shared instance.
 * They open hint dialogs that either dial a number or send the user back to the store. They style
 * TextView text with size, colour, bold and icon spans, and sum item and gift prices into a "¥"
 * total. The delivery-time methods turn a shop's selectable dates and time ranges into left/right
 * picker entries. Each date is labelled through formatDateLabel and weekdayLabel, which share the
 * lazily created dateFormat. The last five public methods only forward to ConfirmHelp or to other
 * methods of this class.
 */
package app.zalletix.zpage.confirmorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.entity.resulte.ConfirmBean;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.confirmorder.pick.OrderPickLeftEntity;
import app.zalletix.zpage.confirmorder.pick.OrderPickRightEntity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CallHelper {
    /**
     * Created on first use by formatDateLabel and kept for every later call. SimpleDateFormat
     * holds parse state, so calls that use it should not run on several threads at once.
     */
    private SimpleDateFormat dateFormat;


    private static CallHelper instance;
    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists. The second test inside the lock stops two threads that both saw null from creating
     * two instances.
     */
    public static CallHelper getInstance() {
        if (instance == null) {
            synchronized (CallHelper.class) {
                if (instance == null) {
                    instance = new CallHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 拨出电话弹框
     */
    public void showCallDialog(final String phone, final Activity activity) {
        // The phone number is used as the dialog's title text; the left button only closes the
        // dialog and the right button dials.
        final HintDialog hintDialog = DialogFactory.getInstance().createHintDialog(activity, phone,"", "取消", "呼叫",null);
        hintDialog.setLeftTextColor(Color.parseColor("#333333"));
        hintDialog.setRightTextColor(Color.parseColor("#336fe7"));
        hintDialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onRightClick() {
                hintDialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is involved.
                Intent intent = new Intent("android.intent.action.DIAL");
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                activity.startActivity(intent);
            }

            @Override
            public void onLeftClick() {
                hintDialog.dismiss();
            }

            @Override
            public void onCenterClick() {
            }
        });
        hintDialog.show();
    }

    /**
     * The text must be at least four characters long, or setSpan rejects the range. The first span
     * covers everything but the last two characters at 14dp, and the second covers index 4 to the
     * end at 12dp. For "abcdefg", characters 0-4 get 14dp, 5-6 get 12dp, and character 4 carries
     * both spans.
     */
    public SpannableString buildSizedText(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

        /**
         * Concatenates getText and getTitle, then splits the styling at the length of the text
         * part. The text part is bold, and the title part is drawn at 60 pixels (no dip flag) in
         * the black colour resource. For text "abc" and title "de", bold covers indices 0-2, and
         * size and colour cover 3-4.
         */
        public void setPriceText(RemarkItem remarkItem, TextView tvPrice, Context context) {
            SpannableStringBuilder ssPrice = new SpannableStringBuilder(remarkItem.getText()+remarkItem.getTitle());
            ssPrice.setSpan(new AbsoluteSizeSpan(60), String.valueOf(remarkItem.getText()).length(), ssPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ssPrice.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tv_color_black)), String.valueOf(remarkItem.getText()).length(), ssPrice.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssPrice.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(remarkItem.getText()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(ssPrice);
        }
    /**
     * 未满起送金额
     */
    public void showMinAmountDialog(final Activity activity) {
        // Confirm closes the dialog and opens the store category screen, so the user can add items
        // until the minimum order amount is reached.
        final HintDialog hintDialog = DialogFactory.getInstance().createHintDialog(activity, "未满起送金额，去凑单", "", "取消",
                "确认", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onRightClick() {
                hintDialog.dismiss();
                StoreClassifyActivity.start(activity);
            }

            @Override
            public void onLeftClick() {
                hintDialog.dismiss();
            }

            @Override
            public void onCenterClick() {

            }
        });
        hintDialog.show();
    }


    /**
     * 给TextView添加drawable
     *
     * @param pictureResId 图片的id
     */
    public void setLeftDrawable(int pictureResId, TextView textView, Context context) {
        // 在TextView的文字前面加上一张小图片
        // 对图片设置大小后才可以设置
        SpannableString spannableString = new SpannableString("  " + textView.getText().toString());
        Drawable drawable = context.getResources().getDrawable(pictureResId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 用CenteredImageSpan替代第一个字符，作为文字前的小图标
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        // The second added space is left as a gap between the icon and the text. Each call
        // prepends again, so applying it twice to the same view shows two icons.
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * An empty type, or any value other than "1", "2" or "3", leaves the TextView unchanged. Each
     * of those three values prefixes its own icon through setLeftDrawable.
     */
    public void setStatusIcon(String deliveryType, TextView textView, Context context) {
        if (StringUtils.isEmpty(deliveryType)) {
            return;
        }
        switch (deliveryType) {
            case "1":
                setLeftDrawable(R.drawable.js_icon_home, textView, context);
                break;
            case "2":
                setLeftDrawable(R.drawable.js_icon_gs, textView, context);
                break;
            case "3":
                setLeftDrawable(R.drawable.js_icon_xx, textView, context);
                break;
        }
    }


    /**
     * 判断日期格式
     */
    private boolean isDateString(String text) {
        // find() accepts the pattern anywhere in the text, and \d{1,2} allows both zero-padded and
        // single-digit month and day.
        Pattern pattern = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}");
        return pattern.matcher(text).find();
    }

    /**
     * Turns a yyyy-MM-dd string into a display label. It gives "今天" for today and "明天" for exactly
     * one day after today. Any other text that looks like a date becomes the part after the first
     * hyphen (month and day), and anything else is returned unchanged.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatDateLabel(String date) {
        // 获取系统日期格式化成（2017-08-29）类型
        if (dateFormat == null){
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        // 今天的日期
        String todayDate = dateFormat.format(new Date(System.currentTimeMillis()));
        try {
            Date dateOne = dateFormat.parse(todayDate);
            Date dateTwo = dateFormat.parse(date);
            long dateOneMillSeconds = dateOne.getTime();
            long dateTwoMillSeconds = dateTwo.getTime();
            long getDaysBetweenDate = dateOneMillSeconds - dateTwoMillSeconds;

            if (getDaysBetweenDate == 0) {
                return "今天";
            } else if (dateTwoMillSeconds - dateOneMillSeconds == 86400000L) {//明天
                return "明天";
            }
        } catch (ParseException e) {
            // An unparseable date is not fatal: control falls through to the pattern check below,
            // which returns the input unchanged.
            e.printStackTrace();
        }
        //判断日期格式
        if (isDateString(date)) {
            return date.substring(date.indexOf("-") + 1);
        }
        return date;
    }

    /**
     * Returns the weekday in parentheses, computed from the date string itself. originDateOfWeek
     * is returned only when the string does not look like a date.
     */
    private String weekdayLabel(String fullDateString, String originDateOfWeek) {
        if (!isDateString(fullDateString)) {
            return originDateOfWeek;
        }
        Calendar calendar = Calendar.getInstance();
        String[] dateStrings = fullDateString.split("-");
        // Calendar months are zero-based, hence the minus one; only year, month and day are set,
        // and the current time of day is kept.
        calendar.set(Integer.parseInt(dateStrings[0]), Integer.parseInt(dateStrings[1]) - 1, Integer.parseInt(dateStrings[2]));
        String dateOfWeek = originDateOfWeek;
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 for Sunday
        // and 6 for Saturday, and every valid date hits a case.
        switch (calendar.get(Calendar.DAY_OF_WEEK) - 1) {
            case 0:
                dateOfWeek = "(周日)";
                break;
            case 1:
                dateOfWeek = "(周一)";
                break;
            case 2:
                dateOfWeek = "(周二)";
                break;
            case 3:
                dateOfWeek = "(周三)";
                break;
            case 4:
                dateOfWeek = "(周四)";
                break;
            case 5:
                dateOfWeek = "(周五)";
                break;
            case 6:
                dateOfWeek = "(周六)";
                break;
        }
        return dateOfWeek;
    }


    /**
     * 判断当前时间是否能选择配送
     */
    public boolean isNowArriveEnabled(ConfirmShopBean confirmShopBean) {
        // getStoreDeliveryInfo() must not be null here. A missing delivery config or home delivery
        // config counts as immediate delivery being off.
        if (confirmShopBean.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
            ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.HomeDeliveryConfig homeDeliveryConfig = confirmShopBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getHomeDeliveryConfig();
            if (homeDeliveryConfig != null) {
                //判断是否开启立即配送
                return homeDeliveryConfig.getNowArriveStatus() == 1;
            }
        }
        return false;
    }

    /**
     * 设置配送弹框的数据
     */
    public void fillHomeDeliveryTimes(ConfirmShopBean confirmShopBean, List<OrderPickLeftEntity> data) {
        // Appends to data without clearing it, and adds nothing when either config level is
        // missing. Each selectable date becomes one left entry, whose right entries are that
        // date's time ranges.
        if (confirmShopBean.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
            ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.HomeDeliveryConfig homeDeliveryConfig = confirmShopBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getHomeDeliveryConfig();
            if (homeDeliveryConfig != null){
                    //判断是否开启立即配送
                    int nowArriveStatus = homeDeliveryConfig.getNowArriveStatus();
                    for (int dataIndex = 0; dataIndex < homeDeliveryConfig.getSelectableTimeZones().size(); dataIndex++) {
                        //拿到选择日期
                        String chooseDateStr = homeDeliveryConfig.getSelectableTimeZones().get(dataIndex).getDate();
                        //拿到星期表示
                        String dateOfWeek = homeDeliveryConfig.getSelectableTimeZones().get(dataIndex).getDateOfWeek();
                        // Unformatted key kept in the left entry next to the display label built
                        // below.
                        String defaultStr = chooseDateStr + " (" + dateOfWeek + ")";
                        //拿到选择显示的日期
                        String showDate = formatDateLabel(chooseDateStr);
                        List<OrderPickRightEntity> rightEntities = new ArrayList<>();
                        List<Map<String, String>> timeSelected = homeDeliveryConfig.getSelectableTimeZones().get(dataIndex).getTimeZoneList();
                        for (int j = 0; j < timeSelected.size(); j++) {
                            // Only maps with exactly two values become a slot. The values are
                            // taken in the map's own iteration order as start and end, and maps of
                            // any other size are skipped.
                            Object[] timeArray = timeSelected.get(j).values().toArray();
                            if (timeArray.length == 2) {
                                String time = timeArray[0] + " - " + timeArray[1];
                                // When immediate delivery is on, the first map of today's list is
                                // shown as "立即配送" and flagged true, while its first argument keeps
                                // the real range. If that first map is skipped, no slot gets the
                                // flag.
                                rightEntities.add(new OrderPickRightEntity(time, nowArriveStatus == 1 && j == 0 && showDate.equals("今天") ? "立即配送" : time, nowArriveStatus == 1 && j == 0 && showDate.equals("今天")));
                            }
                        }
                        //设置选择时间
                        data.add(new OrderPickLeftEntity(defaultStr, showDate + weekdayLabel(chooseDateStr, dateOfWeek), rightEntities));
                    }
            }
        }
    }

    /**
     * 自取时间分段
     */
    public void fillSelfPickTimes(List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos.SelectableTimeZones> datas,
                                   List<OrderPickLeftEntity> data) {
        //自提
        if (!ListUtils.isEmpty(datas)) {
            // Builds entries the same way as fillHomeDeliveryTimes, but no slot is ever marked for
            // immediate delivery. It also appends to data without clearing it.
            for (int dataIndex = 0; dataIndex < datas.size(); dataIndex++) {
                List<OrderPickRightEntity> rightEntities = new ArrayList<>();
                List<Map<String, String>> timeSelected = datas.get(dataIndex).getTimeZoneList();
                for (int j = 0; j < timeSelected.size(); j++) {
                    Object[] timeArray = timeSelected.get(j).values().toArray();
                    if (timeArray.length == 2) {
                        String time = timeArray[0] + " - " + timeArray[1];
                        rightEntities.add(new OrderPickRightEntity(time, time, false));
                    }
                }
                //日期
                String chooseDateStr = datas.get(dataIndex).getDate();
                //星期
                String dateOfWeek = datas.get(dataIndex).getDateOfWeek();
                String defaultStr = chooseDateStr + " (" + dateOfWeek + ")";
                //拿到选择显示的日期
                String showDate = formatDateLabel(chooseDateStr);
                //设置选择时间
                data.add(new OrderPickLeftEntity(defaultStr, showDate + weekdayLabel(chooseDateStr, dateOfWeek), rightEntities));
            }
        }
    }

    public List<String> getItemIds(ConfirmOrderBatch batch) {
        // Never returns null: a null or empty list from the batch becomes a new empty ArrayList.
        if (batch.getItemIds() == null || batch.getItemIds().size() == 0) {
            return new ArrayList<>();
        } else {
            return batch.getItemIds();
        }
    }
    /**
     * 缺货处理方式
     */
    public List<ConfirmBean> getRefundNotices() {
        // Builds a new list on each call, with the three out-of-stock options in a fixed display
        // order.
        List<ConfirmBean> mNoticeList = new ArrayList<>();
        mNoticeList.add(new ConfirmBean("其他商品继续购买(缺货商品退款)"));
        mNoticeList.add(new ConfirmBean("有缺货直接取消订单"));
        mNoticeList.add(new ConfirmBean("缺货时电话与我沟通"));
        return mNoticeList;
    }
    /**
     * 拼团规则
     */
    public List<ConfirmBean> getGroupBuyRules() {
        // A new list on each call, holding the three rule lines in display order.
        List<ConfirmBean> groupBuyRules = new ArrayList<>();
        groupBuyRules.add(new ConfirmBean("发起拼团或者参加别人的拼团"));
        groupBuyRules.add(new ConfirmBean("在规定的时间内，邀请好友参加拼团"));
        groupBuyRules.add(new ConfirmBean("未达拼团人数，款项将自动原路返还"));
        return groupBuyRules;
    }


    /**
     * Sums quantity × posted price for each valid partition item, plus quantity × source price for
     * each of its gifts. getValidPartition() must not be null. Prices are strings parsed by
     * BigDecimal, so a non-numeric price throws NumberFormatException. Each product is exact, but
     * the running total is a double. Example: 3 × "2.50" plus a gift of 1 × "1.00" gives 8.5,
     * shown as "¥8.5".
     */
    public void setTotalPrice(ConfirmShopBean partitionEntity, TextView tvTotalPrice) {
        List<ConfirmShopBean.ValidPartitionBean> validPartitionBeans=partitionEntity.getValidPartition();
        double totalPrice = 0;
        for (int i = 0; i < validPartitionBeans.size(); i++) {
            int quantity = validPartitionBeans.get(i).getQuantity();
            String price = validPartitionBeans.get(i).getPriceMap().getPostedPrice();
            totalPrice += (new BigDecimal(quantity).multiply(new BigDecimal(price))).doubleValue();

            List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos =
                    validPartitionBeans.get(i).getGiftDetailVos();
            if (giftDetailVos != null) {
                for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftEntity : giftDetailVos) {
                    double giftPrice = (new BigDecimal(giftEntity.getQuantity()).multiply(new BigDecimal(giftEntity.getSourcePrice()))).doubleValue();
                    totalPrice += giftPrice;
                }
            }
        }
        // Default-locale number format: at most two decimals, HALF_EVEN rounding, trailing zeros
        // dropped and grouping separators added, so 1234.5 shows as "1,234.5" in an English
        // locale.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        tvTotalPrice.setText("¥" + nf.format(totalPrice));
    }

    /**
     * Returns true for any bean and position.
     */
    public boolean isAvailable(ConfirmShopBean partitionEntity, int position) {
            return true;
    }
    // The names ConfirmOrderViewHelper calls these by; the work is that of the methods named.
    public void showAddressRemark(String remark, TextView addressText, Activity activity) {
        // Forwards to the shared ConfirmHelp instance.
        ConfirmHelp.getInstance().getRemark(remark, addressText, activity);
    }

    public void showOrderSummary(ConfirmShopBean confirmShopBean, TextView amountText) {
        ConfirmHelp.getInstance().dealAmount(confirmShopBean, amountText);
    }

    public void showSubtotal(RemarkItem remarkItem, TextView priceText, Activity activity) {
        setPriceText(remarkItem, priceText, activity);
    }

    public SpannableString formatOverweightText(String text) {
        return buildSizedText(text);
    }

    public List<String> buildCartEvent(ConfirmOrderBatch batch) {
        return getItemIds(batch);
    }
}
