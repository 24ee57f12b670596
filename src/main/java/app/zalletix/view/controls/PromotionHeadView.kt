/*
 * Renders a product page's promotion banner as a FrameLayout that inflates one layout holding
 * separate sections for full-reduction offers, a limited-time discount, presale, deposit presale
 * and a new-customer area. Callers pick sections by calling the public show methods, and each
 * method only switches its own section to VISIBLE and fills its text. No method hides a section
 * again, so a section stays shown once any call has shown it. The three countdown sections all
 * start their timer from the same clock value, formatted by DateUtils, and pass the caller's
 * listener on to the timer.
 */
package app.zalletix.view.controls

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.zalletix.R
import app.zalletix.util.TimeCenter
import app.zalletix.common.util.DialogFactory
import app.zalletix.view.customeview.dialog.PromotionDetailDialog
import app.draleria.bussinessutils.utils.DateUtils
import app.draleria.bussinessutils.utils.ListUtils

/**
 * The JvmOverloads constructor provides the one-, two- and three-argument constructors that code
 * and XML inflation use. A null attrs and a zero defStyleAttr are passed straight to FrameLayout.
 */
class PromotionHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var fullReductionTv2: FullReductionTextView
    private var moreText: TextView
    private var fullReductionTv1: FullReductionTextView
    private var fullReductionTv3: FullReductionTextView
    private var fullReductionMoreLayout: RelativeLayout
    private var singleFullReductionText: FullReductionTextView
    private var limitDiscountsLayout: LinearLayout
    private var limitDiscountsCountDownView: CountDownTimeView
    private var preSaleLayout: LinearLayout
    private var preSaleCountDownView: CountDownTimeView
    var mPreSaleDeliveryTime: TextView
    private var preSaleDepositLayout: RelativeLayout
    private var preSaleDepositCountDownView: CountDownTimeView
    private var newPersonLayout: RelativeLayout
    private var newPersonTitle: TextView
    private var singleFullReductionLayout: LinearLayout
    private var preSaleDepositMsg: TextView
    private var preSaleDepositTitle: TextView

    /**
     * Holds the last "more" dialog so that a second tap is ignored while it is still on screen.
     */
    private var promotionDetailDialog: PromotionDetailDialog? = null

    init {
        // Passing this as the root attaches the inflated layout as children of this view, so root
        // and this share the same view tree.
        val root: View = LayoutInflater.from(context).inflate(R.layout.view_promotion_head, this)

        // Each lookup uses !!, so every id must exist in the inflated layout or construction
        // throws a NullPointerException.
        fullReductionMoreLayout = root.findViewById(R.id.ll_full_reduction_more)!!
        fullReductionTv1 = root.findViewById(R.id.full_reduction_tv1)!!
        fullReductionTv2 = root.findViewById(R.id.full_reduction_tv2)!!
        moreText = root.findViewById(R.id.tv_more)!!
        fullReductionTv3 = root.findViewById(R.id.full_reduction_tv3)!!
        singleFullReductionLayout = root.findViewById(R.id.ll_full_reduction_single)!!
        singleFullReductionText = root.findViewById(R.id.full_reduction_tv)!!
        limitDiscountsLayout = root.findViewById(R.id.ll_limit_discounts)!!
        limitDiscountsCountDownView = root.findViewById(app.eldatix.wanjiahui.R.id.limit_discounts_time)!!
        preSaleLayout = root.findViewById(R.id.ll_pre_sale)!!
        preSaleCountDownView = root.findViewById(R.id.pre_sale_down_time_view)!!
        mPreSaleDeliveryTime = root.findViewById(R.id.tv_pre_sale_delivery_time)!!
        preSaleDepositLayout = root.findViewById(R.id.ll_pre_sale_deposit)!!
        preSaleDepositCountDownView = root.findViewById(R.id.pre_sale_deposit_time)!!
        preSaleDepositTitle = root.findViewById(R.id.pre_sale_deposit_title)!!
        preSaleDepositMsg = root.findViewById(R.id.pre_sale_deposit_msg)!!
        newPersonLayout = root.findViewById(R.id.rl_new_person_container)!!
        newPersonTitle = root.findViewById(R.id.tv_new_person_title)!!

    }

    /**
     * 多个满减活动
     */
    private fun showFullReductionTexts(texts: List<String>, styleType: Int) {
        fullReductionMoreLayout.visibility = View.VISIBLE
        // Chooses by count: one line, two lines, three lines, or otherwise the first two lines
        // plus a "more" link. The final branch only runs for four or more entries, because
        // showFullReductions never passes an empty list.
        when (texts.size) {
            1 -> {
                // A one-entry list reaches this branch only with styleType 9, because
                // showFullReductions sends other one-entry lists to the single layout. With any
                // other style type, this branch changes nothing.
                if (styleType == 9) {
                    fullReductionTv1.text = texts[0]
                    fullReductionTv2.visibility = View.GONE
                    moreText.visibility = View.GONE
                    // The cast requires fullReductionTv1 to sit inside a RelativeLayout. Otherwise
                    // it throws a ClassCastException.
                    val params: RelativeLayout.LayoutParams = fullReductionTv1.layoutParams as RelativeLayout.LayoutParams
                    params.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_32)
                    fullReductionTv1.layoutParams = params
                }
            }

            2 -> {
                fullReductionTv1.text = texts[0]
                fullReductionTv2.text = texts[1]
                moreText.visibility = View.GONE
                val params: RelativeLayout.LayoutParams = fullReductionTv1.layoutParams as RelativeLayout.LayoutParams
                params.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_20)
                fullReductionTv1.layoutParams = params
            }
            3 -> {
                fullReductionTv1.text = texts[0]
                fullReductionTv2.text = texts[1]
                fullReductionTv3.text = texts[2]
                fullReductionTv3.visibility = View.VISIBLE
            }
            else -> {
                fullReductionTv1.text = texts[0]
                fullReductionTv2.text = texts[1]
                moreText.visibility = View.VISIBLE
                // Each call sets a new listener that replaces the old one, so the dialog always
                // shows the most recent list.
                moreText.setOnClickListener {
                    promotionDetailDialog?.let {
                        if (it.isShowing)
                            return@setOnClickListener
                    }
                    // Builds the dialog body by taking the list's toString and removing the
                    // brackets. For example, ["a", "b", "c"] becomes "[a, b, c]" and then "a, b,
                    // c". A new dialog is made on each tap that finds no dialog showing.
                    promotionDetailDialog = DialogFactory.getInstance().createPromotionDetailDialog(context, "活动说明", texts.toString().replace("[", "").replace("]", ""))
                    promotionDetailDialog?.show()
                }
            }
        }

    }

    /**
     * 单个满减活动
     */
    private fun showSingleFullReduction(list: List<String>) {
        singleFullReductionLayout.visibility = View.VISIBLE
        // Only the first entry is shown, and the list must not be empty, or list[0] throws.
        singleFullReductionText.text = list[0]

    }

    /**
     * 满减活动集合
     */
    fun showFullReductions(list: List<String>, styleType: Int) {
        // An empty list shows nothing. With styleType 9, every non-empty list uses the multi-line
        // layout. With other style types, exactly one entry uses the single layout and two or more
        // use the multi-line layout.
        if (!ListUtils.isEmpty(list))
            if (styleType == 9) {
                showFullReductionTexts(list, styleType)
            } else if (list.size == 1) {
                showSingleFullReduction(list)
            } else {
                showFullReductionTexts(list, styleType)
            }
    }

    /**
     * 限时优惠
     */
    fun showLimitDiscounts(endTime: String?, activeTextStr: String, onCountDownTimeListener: CountDownTimeView.OnTimerFinishedListener) {
        limitDiscountsLayout.visibility = View.VISIBLE
        // The timer gets the end time and the current time as a string from
        // DateUtils.formatLong2String. Here endTime may be null, and the timer receives the null
        // as it is.
        limitDiscountsCountDownView.startDayCountDown(
                endTime, DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()),
                onCountDownTimeListener
        )
        limitDiscountsCountDownView.setHintText(activeTextStr)
    }

    /**
     * 预售
     */
    fun showPreSale(endTime: String, activeTextStr: String, preSaleDeliveryTime: String, onCountDownTimeListener: CountDownTimeView.OnTimerFinishedListener) {
        preSaleLayout.visibility = View.VISIBLE
        preSaleCountDownView.startDayCountDown(
                endTime, DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()),
                onCountDownTimeListener
        )
        preSaleCountDownView.setHintText(activeTextStr)
        mPreSaleDeliveryTime.text = preSaleDeliveryTime
    }
    /**
     * 定金预售
     */
    fun showPreSaleDeposit(endTime: String, activeTextStr: String, title: String, msg: String, onCountDownTimeListener: CountDownTimeView.OnTimerFinishedListener) {
        preSaleDepositLayout.visibility = View.VISIBLE
        // An empty endTime hides the timer and moves the title down by dp_25 to fill the gap. A
        // non-empty endTime starts the countdown. Both paths set the title and message.
        if (!TextUtils.isEmpty(endTime)) {
            preSaleDepositCountDownView.visibility = View.VISIBLE
            preSaleDepositCountDownView.startDayCountDown(
                    endTime, DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()),
                    onCountDownTimeListener
            )
            preSaleDepositCountDownView.setHintText(activeTextStr)
            preSaleDepositTitle.text = title
            preSaleDepositMsg.text = msg
        } else {
            preSaleDepositCountDownView.visibility = View.GONE
            preSaleDepositTitle.text = title
            preSaleDepositMsg.text = msg
            // This is the same RelativeLayout cast as above, and the margin change stays on the
            // title view for later calls.
            val params = preSaleDepositTitle.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_25)
            preSaleDepositTitle.layoutParams = params

        }
    }

    /**
     * 新人专区
     */
    fun showNewPerson(title: String) {
        // Like the other show methods, this only sets the section to visible and sets its title,
        // and it has no matching hide.
        newPersonLayout.visibility = View.VISIBLE
        newPersonTitle.text = title
    }


}
