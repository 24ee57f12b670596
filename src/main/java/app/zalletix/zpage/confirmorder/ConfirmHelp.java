/*
 * Gathers helpers for an order-confirmation screen behind one lazily created shared instance:
 * dialogs for calling a store or going back to add items, spans that size, color or prefix icons
 * on TextView text, conversion of delivery and self-pickup time-zone data into date labels and
 * slot lists, the order total, and the notice line. Apart from that instance the class keeps no
 * state, so the methods can be called in any order. The list builders append into lists the caller
 * passes in, keeping each date label at the same offset as its slot list.
 */
package app.zalletix.zpage.confirmorder;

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
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.ConfirmBean;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no field but the shared instance, so every method works only on its arguments.
 */
public class ConfirmHelp {
	/*****提单中的转化合集***/
	private static ConfirmHelp instance;

	/**
	 * Creates the instance on first use and repeats the null check inside the lock, so two threads
	 * that both saw null do not each build one; later calls return the stored instance without
	 * locking.
	 */
	public static ConfirmHelp getInstance() {
		if (instance == null) {
			synchronized (ConfirmHelp.class) {
				if (instance == null) {
					return instance = new ConfirmHelp();
				}
				return instance;
			}
		}
		return instance;
	}

	/**
	 * 联系门店的弹框
	 */
	public void showHintDialog(final String phoneNum, final Activity context) {
		// Builds a two-button dialog whose message is the phone number; the left button only
		// closes it, while the right one closes it and opens the dialer.
		final HintDialog hintDialog = DialogUtils.getInstance().
				getHintDialog(context, phoneNum, "", "取消", "呼叫", null);
		hintDialog.setLeftColor(Color.parseColor("#333333"));
		hintDialog.setRightColor(Color.parseColor("#336fe7"));
		hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
			@Override
			public void onLeftClickListener() {
				hintDialog.dismiss();
			}

			@Override
			public void onCentreClickListener() {

			}

			@Override
			public void onRightClickListener() {
				hintDialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_DIAL);
				// ACTION_DIAL with a tel: URI opens the dialer with the number filled in and
				// leaves placing the call to the user.
				Uri data = Uri.parse("tel:" + phoneNum);
				intent.setData(data);
				context.startActivity(intent);
			}
		});
		hintDialog.show();

	}


	/**
	 * 改变优惠金额和订单金额的字体大小
	 */
	public SpannableString dealTextView(String text) {
		SpannableString sizedText = new SpannableString(text);
		// Text must be at least 4 characters long, or the second span's start passes the end and
		// setSpan throws. The first span covers all but the last two characters and the second
		// covers everything from index 4 on, so the ranges overlap when the text is longer than 6.
		sizedText.setSpan(new AbsoluteSizeSpan(14, true), 0, sizedText.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sizedText.setSpan(new AbsoluteSizeSpan(12, true), 4, sizedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sizedText;
	}

	/**
	 * 改变TextView中数字大小，顶部底部对齐
	 */
	public void setBottomAlignment(TextItem item, TextView tvSubtotal, Context context) {
		// Concatenates value and unit, then splits at the length of the value's string form: the
		// value is bolded, and the rest gets a 60-pixel size and a black color. For value 25 the
		// split falls at index 2.
		SpannableStringBuilder spanString = new SpannableStringBuilder(item.getValue() + item.getUnit());
		//绝对大小（像素）
		AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(60);
		spanString.setSpan(absoluteSizeSpan, String.valueOf(item.getValue()).length(), spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tv_color_black)), String.valueOf(item.getValue()).length(),
				spanString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(item.getValue()).length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvSubtotal.setText(spanString);
	}


	/**
	 * 提交订单弹框
	 */
	public void showDialog(final Activity context) {

		final HintDialog hintDialog = DialogUtils.getInstance().
				getHintDialog(context, "未满起送金额，去凑单", "", "取消", "确认", null);
		hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
			@Override
			public void onLeftClickListener() {
				hintDialog.dismiss();
			}

			@Override
			public void onCentreClickListener() {

			}

			@Override
			public void onRightClickListener() {
				// Confirming leaves this screen: the store category screen starts, this activity
				// finishes, and the slide animation is set right after finish so it applies to
				// this transition.
				hintDialog.dismiss();
				StoreClassifyActivity.start(context);
				context.finish();
				context.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);

			}
		});
		hintDialog.show();

	}


	/*******专业展示图片，拼接字符串*************/
	public void getSpannable(int icon, TextView aAddress, Context context) {
		// The two leading spaces give the icon a character to replace at index 0 and keep one
		// space between the icon and the existing text.
		SpannableString spannableString = new SpannableString("  " + aAddress.getText().toString());
		Drawable d = context.getResources().getDrawable(icon);
		// A Drawable has empty bounds until they are set, so without this the image span would
		// draw nothing; the drawable's minimum size is used.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		spannableString.setSpan(new CenteredImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		aAddress.setText(spannableString);
	}

	public void getRemark(String remark, TextView aAddress, Context context) {
		if (!StringUtils.isEmpty(remark)) {
			// The case labels are the constant strings "1", "2" and "3", each choosing one icon;
			// any other value, or an empty remark, leaves the text as it is.
			switch (remark) {
				case 1 + "":
					getSpannable(R.drawable.js_icon_home, aAddress, context);
					break;
				case 2 + "":
					getSpannable(R.drawable.js_icon_gs, aAddress, context);
					break;
				case 3 + "":
					getSpannable(R.drawable.js_icon_xx, aAddress, context);
					break;
				default:
					break;
			}
		}
	}


	/**
	 * list  去重
	 */
	public List removeDuplicateWithOrder(List list) {
		// Keeps the first occurrence of each element, compared by equals and hashCode, and drops
		// later ones, so [a, b, a, c] becomes [a, b, c].
		Set set = new HashSet();
		List newList = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext(); ) {
			Object element = iter.next();
			if (set.add(element))
				newList.add(element);
		}
		// The input list itself is emptied and refilled, so the caller's list changes and the same
		// object is returned; the list must support clear and addAll.
		list.clear();
		list.addAll(newList);
		return list;
	}


	/*****
	 * 处理数据
	 *****/
	public void getHomeDeliveryConfig(ConfirmShopBean confirmBean, List<String> options1, List<List<String>> options2) {

//        设置配送数据
		if (confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
			// getStoreDeliveryInfo() is dereferenced without a null check, so it must be non-null;
			// a missing config or home config leaves both output lists untouched.
			ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.HomeDeliveryConfig homeDeliveryConfig = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getHomeDeliveryConfig();
			if (homeDeliveryConfig != null) {
				List<String> storeDelivery = new ArrayList<>();
				for (int i = 0; i < homeDeliveryConfig.getSelectableTimeZones().size(); i++) {
					// Each date label is the date, three spaces, then the weekday.
					storeDelivery.add(homeDeliveryConfig.getSelectableTimeZones().get(i).getDate() + "   " + homeDeliveryConfig.getSelectableTimeZones().get(i)
							.getDateOfWeek());

					List<Map<String, String>> timeZoneList = homeDeliveryConfig.getSelectableTimeZones().get(i).getTimeZoneList();
					List<String> storeTime = new ArrayList<>();
					for (int x = 0; x < timeZoneList.size(); x++) {
						// Collects every value of every map in iteration order and ignores the
						// keys, so slot order follows each map's entry order.
						Iterator iter = timeZoneList.get(x).entrySet().iterator();
						while (iter.hasNext()) {
							Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
							String key = entry.getKey();
							String value = entry.getValue();
							storeTime.add(value);
						}
					}

					List<String> ji = new ArrayList<>();
					List<String> ou = new ArrayList<>();

					// Pairs each even-position value with the odd-position value after it, so
					// [09:00, 10:00, 14:00, 15:00] yields "09:00 - 10:00" and "14:00 - 15:00".
					// With an odd count, ji is one shorter and ji.get throws on the last pair.
					for (int a = 0; a < storeTime.size(); a++) {
						if (a % 2 == 0) {
							ou.add(storeTime.get(a));
						} else {
							ji.add(storeTime.get(a));
						}
					}
					List<String> toalit = new ArrayList<>();
					for (int b = 0; b < ou.size(); b++) {
						toalit.add(ou.get(b) + " - " + ji.get(b));
					}
					// One slot list is appended per date, in label order, so each date and its
					// slots sit at the same offset in the two outputs.
					options2.add(toalit);
				}
				options1.addAll(storeDelivery);
			}
		}
	}


	/*****
	 * 处理到店自提数据
	 *****/
	public void getSelfPickConfigVos(ConfirmShopBean confirmBean, List<String> options1, List<List<String>> options2) {
		// Follows the same null rules as the home-delivery method: storeDeliveryInfo must be
		// non-null, and a null config or an empty pickup list adds nothing.
		if (confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
			List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> selfPickConfigVos = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos();
			if (!ListUtils.isEmpty(selfPickConfigVos)) {
				List<String> storeDelivery = new ArrayList<>();
				for (int i = 0; i < selfPickConfigVos.size(); i++) {
					for (int j = 0; j < selfPickConfigVos.get(i).getSelectableTimeZones().size(); j++) {

						String date = selfPickConfigVos.get(i).getSelectableTimeZones().get(j).getDate() + "   " + selfPickConfigVos.get(i)
								.getSelectableTimeZones().get(j)
								.getDateOfWeek();
						// Looked up before this entry's slots are built: a negative result means
						// the date is new; otherwise it gives the date's position among dates
						// already collected in this call.
						int dateIndex = storeDelivery.indexOf(date);
						Log.e("111111111111111", "-----------" + selfPickConfigVos.get(i).getSelectableTimeZones().get(j).getDate());

						Log.e("111111111111111", "--------------------");

						List<Map<String, String>> timeZoneList = selfPickConfigVos.get(i).getSelectableTimeZones().get(j).getTimeZoneList();
						List<String> storeTime = new ArrayList<>();
						for (int x = 0; x < timeZoneList.size(); x++) {
							Iterator iter = timeZoneList.get(x).entrySet().iterator();
							while (iter.hasNext()) {
								Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
								String key = entry.getKey();
								String value = entry.getValue();
								storeTime.add(value);

							}
						}

						List<String> ji = new ArrayList<>();
						List<String> ou = new ArrayList<>();

						for (int a = 0; a < storeTime.size(); a++) {
							if (a % 2 == 0) {
								ou.add(storeTime.get(a));
							} else {
								ji.add(storeTime.get(a));
							}
						}
						List<String> toalit = new ArrayList<>();
						for (int b = 0; b < ou.size(); b++) {
							toalit.add(ou.get(b) + " - " + ji.get(b));
						}
						if (dateIndex < 0) {
							storeDelivery.add(date);
							options2.add(toalit);
						} else {
							// options2 may hold lists from before this call, so the local index is
							// shifted past them. With 2 earlier lists and 3 dates so far, options2
							// has 5 entries, and dateIndex 1 maps to 5 - 3 + 1 = 3. The new slots
							// are appended to that list without removing repeats.
							options2.get(options2.size() - storeDelivery.size() + dateIndex).addAll(toalit);
						}
					}
				}
				// Slots for a date that appears in more than one entry are merged under that date.
				options1.addAll(removeDuplicateWithOrder(storeDelivery));
			}
		}
	}


	/*****
	 * 到店自提
	 *****/
	public void getSelfPickConfigVos(List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos.SelectableTimeZones> selectableTimeZones, List<String> options1, List<List<String>> options2) {

		// Does the same conversion as the home-delivery method, but over a plain list of time
		// zones; null or empty input leaves both outputs unchanged, and equal dates are not
		// merged.
		if (!ListUtils.isEmpty(selectableTimeZones)) {
			List<String> storeDelivery = new ArrayList<>();
			for (int i = 0; i < selectableTimeZones.size(); i++) {

				storeDelivery.add(selectableTimeZones.get(i).getDate() + "   " + selectableTimeZones.get(i).getDateOfWeek());
				Log.e("111111111111111", "------SelectableTimeZones-----" + selectableTimeZones.get(i).getDate());

				Log.e("111111111111111", "--------SelectableTimeZones------------");

				List<Map<String, String>> timeZoneList = selectableTimeZones.get(i).getTimeZoneList();
				List<String> storeTime = new ArrayList<>();
				for (int x = 0; x < timeZoneList.size(); x++) {
					Iterator iter = timeZoneList.get(x).entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
						String key = entry.getKey();
						String value = entry.getValue();
						storeTime.add(value);

					}
				}

				List<String> ji = new ArrayList<>();
				List<String> ou = new ArrayList<>();

				for (int a = 0; a < storeTime.size(); a++) {
					if (a % 2 == 0) {
						ou.add(storeTime.get(a));
					} else {
						ji.add(storeTime.get(a));
					}
				}
				List<String> toalit = new ArrayList<>();
				for (int b = 0; b < ou.size(); b++) {
					toalit.add(ou.get(b) + " - " + ji.get(b));
				}
				options2.add(toalit);
			}
			options1.addAll(storeDelivery);
		}
	}


	/*****订单提交所需要的数据******/
	public List<String> selectCartIds(ConfirmOrderBatch selectModule) {
		// Never returns null: a null or empty id list gives a new empty list; otherwise the
		// batch's own list is returned.
		return selectModule.getItemIds() != null && selectModule.getItemIds().size() != 0 ? selectModule.getItemIds() : new ArrayList<>();
	}

	public List<ConfirmBean> getStock() {
		// A new list is built on each call, so callers may change it without affecting later
		// calls.
		List<ConfirmBean> list = new ArrayList<>();
		list.add(new ConfirmBean("其他商品继续购买(缺货商品退款)"));
		list.add(new ConfirmBean("有缺货直接取消订单"));
		list.add(new ConfirmBean("缺货时电话与我沟通"));
		return list;
	}

	public List<ConfirmBean> getPayGroup() {
		List<ConfirmBean> list = new ArrayList<>();
		list.add(new ConfirmBean("发起拼团或者参加别人的拼团"));
		list.add(new ConfirmBean("在规定的时间内，邀请好友参加拼团"));
		list.add(new ConfirmBean("未达拼团人数，款项将自动原路返还"));
		return list;
	}


	/********计算金额****/
	public void dealAmount(ConfirmShopBean confirmBean, TextView tvAmount) {
		// The total is the sum, over valid partitions, of quantity times posted price, plus
		// quantity times source price for each gift; each product is computed in BigDecimal but
		// summed as a double.
		List<ConfirmShopBean.ValidPartitionBean> validPartition = confirmBean.getValidPartition();
		double v = 0;
		for (int i = 0; i < validPartition.size(); i++) {
			int quantity = validPartition.get(i).getQuantity();
			String postedPrice = validPartition.get(i).getPriceMap().getPostedPrice();
			// new BigDecimal(String) throws on a null or non-numeric price, so every posted and
			// source price must be a numeric string.
			double price = new BigDecimal(quantity).multiply(new BigDecimal(postedPrice)).doubleValue();
			v += price;
			List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos = validPartition.get(i).getGiftDetailVos();
			if (giftDetailVos != null) {
				for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean : giftDetailVos) {
					double price1 = new BigDecimal(giftBean.getQuantity()).multiply(new BigDecimal(giftBean.getSourcePrice())).doubleValue();
					v += price1;
				}
			}
		}
		// Formats with the default locale, at most two fraction digits and no forced zeros: 2 ×
		// 3.50 plus a gift at 1 × 1.25 totals 8.25 and shows as ¥8.25, while a total of 7.0 shows
		// as ¥7.
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(2);
		tvAmount.setText("¥" + nf.format(v));
	}

	public boolean dealClick(ConfirmShopBean confirmBean, int position) {
		try {
			// Any exception in this chain, such as a null config or a position past the end of the
			// list, is caught and falls through to true.
			if (!ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSupportDeliveryList())) {
				return confirmBean.getStoreDeliveryInfo().
						getStoreDeliveryConfig()
						.getSupportDeliveryList().get(position).isIsEnable();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when the support list is null or empty or the lookup failed, so the option
		// counts as enabled.
		return true;
	}

	/*************提示************/

	public void getNotice(NoticeResult mNoticeResult, TextView mNotice) {
		// GONE removes the view from the layout; it is used both when the result is null and when
		// its confirm-page text is empty.
		if (mNoticeResult != null) {
			if (StringUtils.isEmpty(mNoticeResult.getConfirmPagePoint())) {
				mNotice.setVisibility(View.GONE);
			} else {
				mNotice.setVisibility(View.VISIBLE);
				mNotice.setText(mNoticeResult.getConfirmPagePoint());

			}
		} else {
			mNotice.setVisibility(View.GONE);
		}
	}
}
