/*
 * Restyles three option cards (year, month, day) so that one looks selected and the others
 * unselected, then copies the selected card's third text into the pay-amount TextView. Nothing is
 * stored between calls: every method gets all the views it changes as arguments and overwrites
 * their background and text colors, so calls can come in any order. A selected card gets a
 * main-colour background and tv_color_222 on all four texts. An unselected card gets the
 * tv_rise_solid background, black text 1, price_color texts 2 and 3, and #666666 text 4.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

/**
 * Holds no fields, so one instance can serve any number of card groups.
 */
public class SelectView {

    public SelectView() {
    }

    /*
    * 选择年
    * */
    public void getDefaultYear(Context mContext,LinearLayout ll_fragment_rise_card_year, TextView tv_fragment_rise_card_year_1, TextView tv_fragment_rise_card_year_2, TextView tv_fragment_rise_card_year_3, TextView tv_fragment_rise_card_year_4, TextView tv_fragment_rise_card_pay_number) {
        //年
        ll_fragment_rise_card_year.setClickable(true);
        // Only the year card is styled here; the month and day cards keep whatever look they
        // already have, unlike getYear, which resets them.
        ll_fragment_rise_card_year.setBackgroundResource(R.drawable.bg_maincolor_radius4);
        // In the selected style all four texts share one color, instead of the mixed colors of the
        // unselected style.
        tv_fragment_rise_card_year_1.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        tv_fragment_rise_card_year_2.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        tv_fragment_rise_card_year_3.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        // The pay amount below is a plain text copy of year text 3 with no parsing, so an empty
        // text gives an empty amount.
        tv_fragment_rise_card_year_4.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        //付款金额
        tv_fragment_rise_card_pay_number.setText(tv_fragment_rise_card_year_3.getText().toString());
    }

    /**
     * Selects the year card, resets month and day to unselected, and takes the pay amount from
     * year text 3.
     */
    public  void getYear(Context mContext, LinearLayout ll_fragment_rise_card_year, TextView tv_fragment_rise_card_year_1, TextView tv_fragment_rise_card_year_2, TextView tv_fragment_rise_card_year_3, TextView tv_fragment_rise_card_year_4,
                         LinearLayout ll_fragment_rise_card_month,TextView tv_fragment_rise_card_month_1, TextView tv_fragment_rise_card_month_2, TextView tv_fragment_rise_card_month_3, TextView tv_fragment_rise_card_month_4,
                         LinearLayout ll_fragment_rise_card_day,TextView tv_fragment_rise_card_day_1, TextView tv_fragment_rise_card_day_2, TextView tv_fragment_rise_card_day_3, TextView tv_fragment_rise_card_day_4, TextView tv_fragment_rise_card_pay_number) {
        //年
        ll_fragment_rise_card_year.setClickable(true);
        // Same selected style as getDefaultYear, so the two paths look alike.
        ll_fragment_rise_card_year.setBackgroundResource(R.drawable.bg_maincolor_radius4);
        tv_fragment_rise_card_year_1.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        tv_fragment_rise_card_year_2.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        tv_fragment_rise_card_year_3.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        tv_fragment_rise_card_year_4.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        //月
        ll_fragment_rise_card_month.setClickable(true);
        // The month card is reset to the unselected background, even if it was already unselected.
        ll_fragment_rise_card_month.setBackgroundResource(R.drawable.tv_rise_solid);
        // The four unselected colors must match those in getMonth and getDay so that a card looks
        // the same whichever method reset it.
        tv_fragment_rise_card_month_1.setTextColor(Color.BLACK);
        tv_fragment_rise_card_month_2.setTextColor(mContext.getResources().getColor(R.color.price_color));
        tv_fragment_rise_card_month_3.setTextColor(mContext.getResources().getColor(R.color.price_color));
        tv_fragment_rise_card_month_4.setTextColor(Color.parseColor("#666666"));
        //日
        ll_fragment_rise_card_day.setClickable(true);
        // The day card is reset the same way as the month card above.
        ll_fragment_rise_card_day.setBackgroundResource(R.drawable.tv_rise_solid);
        tv_fragment_rise_card_day_1.setTextColor(Color.BLACK);
        tv_fragment_rise_card_day_2.setTextColor(mContext.getResources().getColor(R.color.price_color));
        tv_fragment_rise_card_day_3.setTextColor(mContext.getResources().getColor(R.color.price_color));
        tv_fragment_rise_card_day_4.setTextColor(Color.parseColor("#666666"));
        //付款金额
        tv_fragment_rise_card_pay_number.setText(tv_fragment_rise_card_year_3.getText().toString());
    }

    /*
    * 选择月
    * */
    public  void getMonth(Context mContext,LinearLayout ll_fragment_rise_card_year, TextView tv_fragment_rise_card_year_1, TextView tv_fragment_rise_card_year_2, TextView tv_fragment_rise_card_year_3, TextView tv_fragment_rise_card_year_4,
                          LinearLayout ll_fragment_rise_card_month,TextView tv_fragment_rise_card_month_1, TextView tv_fragment_rise_card_month_2, TextView tv_fragment_rise_card_month_3, TextView tv_fragment_rise_card_month_4,
                          LinearLayout ll_fragment_rise_card_day,TextView tv_fragment_rise_card_day_1, TextView tv_fragment_rise_card_day_2, TextView tv_fragment_rise_card_day_3, TextView tv_fragment_rise_card_day_4, TextView tv_fragment_rise_card_pay_number) {
        //月
        ll_fragment_rise_card_month.setClickable(true);
        // Selects the month card, resets year and day, and takes the pay amount from month text 3;
        // for example, choosing month after year makes the amount follow the month price text
        // instead of the year one.
        ll_fragment_rise_card_month.setBackgroundResource(R.drawable.bg_maincolor_radius4);
        tv_fragment_rise_card_month_1.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        tv_fragment_rise_card_month_2.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        tv_fragment_rise_card_month_3.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        tv_fragment_rise_card_month_4.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        //年
        ll_fragment_rise_card_year.setClickable(true);
        // The year card drops back to the unselected style set earlier by getYear or
        // getDefaultYear.
        ll_fragment_rise_card_year.setBackgroundResource(R.drawable.tv_rise_solid);
        tv_fragment_rise_card_year_1.setTextColor(Color.BLACK);
        tv_fragment_rise_card_year_2.setTextColor(mContext.getResources().getColor(R.color.price_color));
        tv_fragment_rise_card_year_3.setTextColor(mContext.getResources().getColor(R.color.price_color));
        tv_fragment_rise_card_year_4.setTextColor(Color.parseColor("#666666"));
        //日
        ll_fragment_rise_card_day.setClickable(true);
        // Day is reset as well, so no second card stays selected after switching from day to
        // month.
        ll_fragment_rise_card_day.setBackgroundResource(R.drawable.tv_rise_solid);
        tv_fragment_rise_card_day_1.setTextColor(Color.BLACK);
        tv_fragment_rise_card_day_2.setTextColor(mContext.getResources().getColor(R.color.price_color));
        tv_fragment_rise_card_day_3.setTextColor(mContext.getResources().getColor(R.color.price_color));
        tv_fragment_rise_card_day_4.setTextColor(Color.parseColor("#666666"));
        //付款金额
        tv_fragment_rise_card_pay_number.setText(tv_fragment_rise_card_month_3.getText().toString());
    }

    /*
    * 选择日
    * */
    public  void getDay(Context mContext,LinearLayout ll_fragment_rise_card_year, TextView tv_fragment_rise_card_year_1, TextView tv_fragment_rise_card_year_2, TextView tv_fragment_rise_card_year_3, TextView tv_fragment_rise_card_year_4,
                        LinearLayout ll_fragment_rise_card_month,TextView tv_fragment_rise_card_month_1, TextView tv_fragment_rise_card_month_2, TextView tv_fragment_rise_card_month_3, TextView tv_fragment_rise_card_month_4,
                        LinearLayout ll_fragment_rise_card_day,TextView tv_fragment_rise_card_day_1, TextView tv_fragment_rise_card_day_2, TextView tv_fragment_rise_card_day_3, TextView tv_fragment_rise_card_day_4, TextView tv_fragment_rise_card_pay_number) {
        //日
        ll_fragment_rise_card_day.setClickable(true);
        // Day's selected background is the color resource main_color, not the bg_maincolor_radius4
        // drawable used for year and month, so it is filled with a plain color rather than that
        // drawable.
        ll_fragment_rise_card_day.setBackgroundResource(R.color.main_color);
        tv_fragment_rise_card_day_1.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        tv_fragment_rise_card_day_2.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        tv_fragment_rise_card_day_3.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        // After these colors are set, day text 3 becomes the pay amount.
        tv_fragment_rise_card_day_4.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
        //年
        ll_fragment_rise_card_year.setClickable(true);
        // The year card is reset to unselected with the same colors as in getMonth.
        ll_fragment_rise_card_year.setBackgroundResource(R.drawable.tv_rise_solid);
        tv_fragment_rise_card_year_1.setTextColor(Color.BLACK);
        tv_fragment_rise_card_year_2.setTextColor(mContext.getResources().getColor(R.color.price_color));
        tv_fragment_rise_card_year_3.setTextColor(mContext.getResources().getColor(R.color.price_color));
        tv_fragment_rise_card_year_4.setTextColor(Color.parseColor("#666666"));
        //月
        ll_fragment_rise_card_month.setClickable(true);
        // The month card is reset too, so only the day card shows the selected style.
        ll_fragment_rise_card_month.setBackgroundResource(R.drawable.tv_rise_solid);
        tv_fragment_rise_card_month_1.setTextColor(Color.BLACK);
        tv_fragment_rise_card_month_2.setTextColor(mContext.getResources().getColor(R.color.price_color));
        tv_fragment_rise_card_month_3.setTextColor(mContext.getResources().getColor(R.color.price_color));
        tv_fragment_rise_card_month_4.setTextColor(Color.parseColor("#666666"));
        //付款金额
        tv_fragment_rise_card_pay_number.setText(tv_fragment_rise_card_day_3.getText().toString());
    }


}
