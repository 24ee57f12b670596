/*
 * Shows one gift card template and turns the user's choice of cover, face amount and quantity into
 * a gift-card order. initView reads the template id, registers the presenter and starts the detail
 * load. showDetail, given the loaded bean, builds the label tags, a cover picker and an amount
 * picker. The pickers and the amount adapter's callback keep the shared fields picUrl, priceFen,
 * totalFen and quantity in step with the total shown on screen. The buy button copies those fields
 * into a GiftOrderModule for the presenter, and showConfirmResult opens PayActivity with the
 * validation result.
 */
package app.zalletix.zpage.giftscard.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.zalletix.R
import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreManager
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.util.DimensionUtils
import app.zalletix.common.util.GlideImageLoader
import app.zalletix.common.util.NumberFormatUtils
import app.zalletix.common.util.PriceFormatter2
import app.zalletix.entity.resulte.GiftDetailMoneyEntity
import app.zalletix.entity.resulte.GiftDetailPicEntity
import app.zalletix.entity.resulte.GiftOrderModule
import app.zalletix.entity.resulte.MyGiftCardDetailBean
import app.zalletix.presenter.confirmorder.CartValidationResult
import app.zalletix.zpage.giftscard.adapter.GiftDetailMoneyRvAdapter
import app.zalletix.zpage.giftscard.adapter.GiftDetailPicRvAdapter
import app.zalletix.zpage.giftscard.presenter.GiftCardDetailContract
import app.zalletix.zpage.giftscard.presenter.GiftCardDetailPresenter
import app.zalletix.zpage.pay.PayActivity
import com.belrotia.point.BuriedPointManager
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_gift_detail.*
import kotlinx.android.synthetic.main.title_default.*
import java.io.Serializable

class GiftsCardDetailActivity : BaseActivity(), GiftCardDetailContract.View2 {

    /**
     * Units of the chosen amount. It starts at 1 and is replaced by the clicked amount entity's
     * quantity or by the adapter's onAmountChanged value.
     */
    var quantity = 1

    /**
     * Cover URL sent with the order. It stays empty until showDetail preselects the first cover,
     * and a cover click replaces it.
     */
    var picUrl = ""

    /**
     * Unit face amount in fen, as text. It stays empty until showDetail runs, and the buy button
     * ignores taps while it is empty or zero.
     */
    var priceFen = ""

    /**
     * Unit amount times quantity, in fen, rounded once after multiplying. It is sent as
     * giftCardPrice.
     */
    var totalFen = ""

    /**
     * Read once in initView. It is used both to load the detail and as giftCardTemplateId in the
     * order.
     */
    private var cardTemplateId = ""

    private val presenter by lazy { GiftCardDetailPresenter(this) }

    private val picLayoutManager by lazy { LinearLayoutManager(this) }

    private val moneyLayoutManager by lazy { LinearLayoutManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_gift_detail, R.layout.title_default)
    }

    override fun initView() {
        super.initView()
        tv_title.text = "礼品卡详情"
        tv_rightBtn.visibility = View.GONE
        // The companion start method puts this extra under the same key.
        cardTemplateId = intent.getStringExtra("cardTemplateId")
        val customerInfo = LoginManager.getInstance().userInfo
        val customerId = customerInfo.customerId
        val channelNo2 = MatchedStoreManager.getInstance().channelNo2
        // The presenter is added as a lifecycle observer before the detail load is requested.
        lifecycle.addObserver(presenter)
        presenter.loadDetail(cardTemplateId, customerId.toString(), channelNo2)
    }

    override fun onResume() {
        super.onResume()
        // The page-view event fires on every resume, while the matching end event below fires only
        // once, on destroy.
        BuriedPointManager.BuriedPointTracker.getInstance().trackPageView("gift-card-detail_view")
    }

    override fun onDestroy() {
        super.onDestroy()
        BuriedPointManager.BuriedPointTracker.getInstance().trackPageEnd("gift-card-detail_view")
    }

    override fun initData() {
        super.initData()
        btn_buy.setOnClickListener {
            // This blocks orders made before showDetail has chosen an amount, because priceFen is
            // still empty then.
            if (priceFen == "0" || priceFen == "0.0" || priceFen == "") {
                return@setOnClickListener
            }
            BuriedPointManager.BuriedPointTracker.getInstance().trackClick(this@GiftsCardDetailActivity, "gift-card-detail_buy-now_click")
            val orderModule = GiftOrderModule()
            val orderItemsBean = GiftOrderModule.OrderItemsBean()
            orderItemsBean.giftCardTemplateId = cardTemplateId
            orderItemsBean.giftCardMoney = priceFen
            orderItemsBean.giftCardPic = picUrl
            orderItemsBean.giftCardPrice = totalFen
            orderItemsBean.quantity = quantity
            // Source "4" and type "13" mark this as a gift-card order; showConfirmResult sets orderType to
            // 13 again on the result before it reaches PayActivity.
            orderModule.orderSource = "4"
            orderModule.orderType = "13"
            orderModule.orderItems = listOf(orderItemsBean)
            presenter.confirmOrder(listOf(orderModule), this@GiftsCardDetailActivity)
        }
        tv_agreement.text = PriceFormatter2.formatText("购买即同意本卡《使用章程》、《购卡协议》")
        tv_agreement.setOnClickListener(View.OnClickListener {
            GiftCardRuleActivity.start(this@GiftsCardDetailActivity)
        })
    }

    override fun showDetail(results: MyGiftCardDetailBean) {
        // Clearing first keeps tags from piling up if showDetail runs more than once.
        ll_tag_container.removeAllViews()
        val cardCover = results.cardCover
        // Covers arrive as comma-separated URLs. Splitting always gives at least one element, even
        // "" gives [""], so coverBeans[0] below exists and giftPicList is never empty.
        val split = cardCover.split(",")
        val coverBeans = split.toList()
        // Labels are only built when present, so an empty label string adds no blank tag.
        if (results.cardLabel.isNotEmpty()) {
            val split1 = results.cardLabel.split(",")
            val tagsBeans = split1.toList()
            for (i in tagsBeans.indices) {
                val textView = TextView(this)
                textView.text = tagsBeans[i]
                textView.setBackgroundResource(R.drawable.bg_orange_3p)
                textView.setTextColor(resources.getColor(R.color.support_color))
                textView.textSize = 13f
                // Horizontal padding of 4dp, plus a 10dp right margin below, spaces the tags in a
                // row.
                textView.setPadding(DimensionUtils.dpToPx(4f), 0, DimensionUtils.dpToPx(4f), 0)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0, 0, DimensionUtils.dpToPx(10f), 0)
                textView.layoutParams = layoutParams
                ll_tag_container.addView(textView)
            }
        }
        GlideImageLoader.loadCroppedRoundedImage(iv_mainpic, coverBeans[0], 10)
        detail_gift_price.setPriceSizes(22, 18)
        detail_gift_price.setPrice(results.cardFaceAmount, true)
        tv_name.text = results.cardTemplateName
        tv_expired_time.text = results.cardExpireText
        tv_remark.text = results.cardRemark
        picLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerview_pic.layoutManager = picLayoutManager
        val giftDetailPicRvAdapter = GiftDetailPicRvAdapter()
        recyclerview_pic.adapter = giftDetailPicRvAdapter
        val giftPicList= mutableListOf<GiftDetailPicEntity>()
        for (bean in coverBeans) {
            val giftPicEntity = GiftDetailPicEntity()
            giftPicEntity.picUrl = bean
            giftPicList.add(giftPicEntity)
        }
        // The first cover starts selected, so picUrl holds a URL even if the user never taps a
        // thumbnail.
        if (giftPicList.size > 0) {
            giftPicList[0].checked = true
            picUrl = giftPicList[0].picUrl
        }
        giftDetailPicRvAdapter.setNewData(giftPicList)
        giftDetailPicRvAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter?.data as List<GiftDetailPicEntity>
            for (item in data) {
                item.checked = false
            }
            picUrl = data[position].picUrl
            GlideImageLoader.loadCroppedRoundedImage(iv_mainpic, data[position].picUrl, 10)
            data[position].checked = true
            giftDetailPicRvAdapter.notifyDataSetChanged()
        }
        moneyLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerview_money.layoutManager = moneyLayoutManager
        val giftDetailMoneyRvAdapter = GiftDetailMoneyRvAdapter()
        val cardFaceAmount = results.cardFaceAmount
        // Face amounts are also comma-separated. For example, "50,100" gives two selectable
        // amounts, and the first starts checked.
        val split2 = cardFaceAmount.split(",")
        var moneyList = split2.toList()
        recyclerview_money.adapter = giftDetailMoneyRvAdapter
        val giftMoneyList= mutableListOf<GiftDetailMoneyEntity>()
        for (s in moneyList) {
            val giftDetailMoneyEntity = GiftDetailMoneyEntity()
            giftDetailMoneyEntity.money = s
            giftDetailMoneyEntity.checked = false
            giftMoneyList.add(giftDetailMoneyEntity)
        }
        if (giftMoneyList.size > 0){
            giftMoneyList[0].checked = true
            // Amounts arrive as yuan strings and are sent in fen: "50" or "50.00" becomes 5000.
            // The double product is rounded to the nearest fen, and a non-numeric entry throws
            // NumberFormatException.
            priceFen = Math.round(giftMoneyList[0].money.toDouble() * 100).toString()
            // The first amount starts with quantity 1, so totalFen equals priceFen. For "50", both
            // are "5000" and the label reads 共1件.
            totalFen = Math.round(giftMoneyList[0].money.toDouble() * 100).toString()
            tv_total_num.text = "共1件"
            val multiplyToPlainString = "¥${NumberFormatUtils.multiplyToPlainString(giftMoneyList[0].money, 1)}"
            val formatSpannable = PriceFormatter2.formatSpannable("合计: $multiplyToPlainString")
            tv_total_money.text = formatSpannable
        }
        giftDetailMoneyRvAdapter.setNewData(giftMoneyList)
        giftDetailMoneyRvAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter?.data as List<GiftDetailMoneyEntity>
            for (item in data) {
                item.checked = false
            }
            data[position].checked = true
            giftDetailMoneyRvAdapter.notifyDataSetChanged()
            // The entity's own quantity is used, not a reset to 1. For money "100" with quantity
            // 2, priceFen is "10000", totalFen is "20000" and the label reads 共2件.
            quantity = data[position].quantity
            priceFen = Math.round(data[position].money.toDouble() * 100).toString()
            // Multiplying before scaling and rounding once avoids adding up a rounding error per
            // unit.
            totalFen = Math.round((data[position].money.toDouble() * quantity) * 100).toString()
            tv_total_num.text = "共${quantity}件"
            val multiplyToPlainString = "¥${NumberFormatUtils.multiplyToPlainString(data[position].money, quantity)}"
            val formatSpannable = PriceFormatter2.formatSpannable("合计: $multiplyToPlainString")
            tv_total_money.text = formatSpannable
        }
        giftDetailMoneyRvAdapter.setOnDissomeClickListener(object : GiftDetailMoneyRvAdapter.OnDissomeClickListener{
            // This only clears the check flags in the adapter data. It neither redraws nor touches
            // the price fields, which keep their last values until onAmountChanged reports new
            // ones.
            override fun onAdapterChanged(mAdapter: BaseQuickAdapter<*, *>?) {
                val data = mAdapter?.data as List<GiftDetailMoneyEntity>
                for (item in data) {
                    item.checked = false
                }
            }

            // This updates the same shared fields as an amount click. The parameter named quantity
            // shadows the field, which is why the assignment is qualified with the activity.
            override fun onAmountChanged(giftMoney: String, quantity: Int) {
                this@GiftsCardDetailActivity.quantity = quantity
                priceFen = Math.round(giftMoney.toDouble() * 100).toString()
                totalFen = Math.round((giftMoney.toDouble() * quantity) * 100).toString()
                tv_total_num.text = "共${quantity}件"
                val multiplyToPlainString = "¥${NumberFormatUtils.multiplyToPlainString(giftMoney, quantity)}"
                val formatSpannable = PriceFormatter2.formatSpannable("合计: $multiplyToPlainString")
                tv_total_money.text = formatSpannable
            }
        })
    }

    override fun showConfirmResult(result: CartValidationResult?) {
        val intent = Intent(this, PayActivity::class.java)
        // With a null result nothing is set, and a null extra still goes to PayActivity.
        result?.orderType = 13
        intent.putExtra("successBean", result as Serializable?)
        startActivity(intent)
    }

    /**
     * start() is the entry point that supplies the cardTemplateId extra read in initView.
     */
    companion object navigator {
        fun start(context: Context, cardTemplateId : String) {
            val intent = Intent(context, GiftsCardDetailActivity::class.java)
            intent.putExtra("cardTemplateId", cardTemplateId)
            context.startActivity(intent)
        }
    }
}
