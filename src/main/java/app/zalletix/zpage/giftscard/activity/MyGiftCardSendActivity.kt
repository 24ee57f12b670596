/*
 * Shows a gift card's cover, name and face amount, and sends the card as a mini-program share
 * built by sdkProxy and sent through wxProxy. Each onResume asks the presenter for the card
 * detail, which comes back in showSendDetail. A tap on the give-away button sets sending and
 * sendRequested and reloads the detail, so the card status is checked again before showSendDetail
 * calls sendGiftCard. showSendResult loads the cover, draws the price onto a thumbnail and sends
 * the share. It then sets needsRedirect, so the next onResume opens the card list instead of
 * reloading.
 */
package app.zalletix.zpage.giftscard.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.zalletix.R
import app.zalletix.common.ActivityStarter
import app.zalletix.common.UserSessionManager
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.base.ResultCallback
import app.zalletix.common.CommonExtKt
import app.zalletix.common.util.DimensionUtils
import app.zalletix.common.util.GlideImageLoader
import app.zalletix.dialog.ShareResultToast
import app.zalletix.entity.resulte.MyGiftCardSendDetailBean
import app.zalletix.entity.resulte.MyGiftCardSendResultBean
import app.zalletix.sdk.WxApiManager
import app.zalletix.sdk.WxResultListener
import app.zalletix.sdk.WxShareHelper
import app.zalletix.util.BitmapCenter
import app.zalletix.zpage.giftscard.contract.GiftCardSendContract
import app.zalletix.zpage.giftscard.presenter.MyGiftCardSendPresenter
import app.draleria.bussinessutils.utils.BmpUtils
import app.draleria.bussinessutils.utils.SpanUtils
import com.bumptech.glide.Glide
import com.belrotia.point.BuriedPointManager
import java.math.BigDecimal
import java.math.RoundingMode

class MyGiftCardSendActivity : BaseActivity(), GiftCardSendContract.GiftCardSendView {
    /**
     * 获取sdk代理类
     */
    private val sdkProxy: WxShareHelper by lazy {
        WxShareHelper()
    }

    override fun hintLoadingDialog() {
        hintLoading()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    /**
     * Clears sending so the button can start a new send; sendRequested is left as it is.
     */
    override fun onError(s: String?) {
        if (sending)
            this.sending = false
    }

    companion object {
        fun Context.startSendGiftCardActivity(cardNo: String) {
            // The card number travels as the "cardNo" extra, which onCreate reads back.
            ActivityStarter.start(this, MyGiftCardSendActivity::class.java, "cardNo" to cardNo)
        }

        fun start(context: Context, cardNo: String) = context.startSendGiftCardActivity(cardNo)
    }

    private lateinit var presenter: MyGiftCardSendPresenter
    private lateinit var cardNo: String
    private var sending = false
    private var sendRequested = false
    private var cardDetail: MyGiftCardSendDetailBean? = null
    private lateinit var wxProxy: WxApiManager
    private lateinit var shareResultToast: ShareResultToast
    private var needsRedirect = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_my_gift_card_details, R.layout.title_default)
        findViewById<TextView>(R.id.tv_title).text = "礼品卡"
        initViews()
        // A missing extra gives the presenter an empty card number.
        cardNo = intent?.getStringExtra("cardNo") ?: ""
        presenter = MyGiftCardSendPresenter(cardNo, this)
        lifecycle.addObserver(presenter)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before navigating, so the redirect happens only once after a share.
        if (needsRedirect) {
            needsRedirect = false
            MyGiftCardListActivity.start(this)
        } else {
            presenter.loadSendDetail()
        }
    }

    private fun initViews() {
        findViewById<Button>(R.id.btnGiveAway).setOnClickListener {
            // The view tag holds the time of the last accepted tap, and ignored taps do not update
            // it. With taps at 0, 1000 and 1600 ms, the tap at 1000 is dropped and the one at 1600
            // goes through.
            val thisTime = System.currentTimeMillis()
            val lastTime = (it.tag ?: 0L) as Long
            if (thisTime - lastTime < 1500) {
                return@setOnClickListener
            }
            // The send does not go straight to the presenter: it reloads the detail first, and
            // showSendDetail performs the send once the status passes.
            if (!sending) {
                BuriedPointManager.getInstance().onEvent(this, "give_send-to-friend_click")
                sending = true
                sendRequested = true
                presenter.loadSendDetail()
            }
            it.tag = thisTime
        }

        findViewById<EditText>(R.id.edContent).apply {
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    BuriedPointManager.getInstance().onEvent(this@MyGiftCardSendActivity,
                            "give_fill-in-words_click")
                }
            }
        }

        shareResultToast = ShareResultToast(this)
        wxProxy = WxApiManager.getInstance()
        // Only a successful share gets feedback; failure and cancel do nothing.
        wxProxy.setCallback(object : WxResultListener {
            override fun onSuccess() {
                shareResultToast.showShareSuccess()
            }

            override fun onFail(errorMsg: String) {
            }

            override fun onCancel() {
            }
        })
    }

    override fun showSendDetail(result: MyGiftCardSendDetailBean) {
        cardDetail = result
        // While a send is in progress, the views are not redrawn.
        if (!sending) {
            GlideImageLoader.loadRoundedCornerImageDefault(findViewById<ImageView>(R.id.imgGiftCard), result.cardCover)
            findViewById<TextView>(R.id.tvCardName).text = result.cardTemplateName
            // The amount is rounded to two decimals and split at the point, so "12.5" gives ["12",
            // "50"] and the integer part is drawn larger.
            val faceAmount = BigDecimal(result.cardFaceAmount).setScale(2, RoundingMode.HALF_UP).toString().split(".")
            SpanUtils.with(findViewById<TextView>(R.id.tvCardPrice))
                    .append("¥").setFontSize(DimensionUtils.spToPx(22f))
                    .append(faceAmount[0]).setFontSize(DimensionUtils.spToPx(30f))
                    .append(".${faceAmount[1]}").setFontSize(DimensionUtils.spToPx(22f))
                    .create()
        }
        // Any status other than 0 or 7 stops the send and leaves for the list, with the pending
        // sendRequested left unused.
        if (result.cardStatus != 0 && result.cardStatus != 7) {
            showToast(result.getToastMsg())
            MyGiftCardListActivity.start(this)
        } else {
            // Clearing sendRequested first means a later detail reload cannot send the card a
            // second time.
            if (sending && sendRequested) {
                sendRequested = false
                presenter.sendGiftCard(findViewById<EditText>(R.id.edContent).text.toString().trim())
            }
        }
    }

    private fun getMaskedNickName(): String {
        val customer = UserSessionManager.getInstance().customerInfo
        var nickName = customer?.nickName ?: ""
        if (CommonExtKt.isMobileNO(nickName)) {
            // Keeps the first three characters and everything from index 7 on, replacing the four
            // between with asterisks.
            nickName = "${nickName.substring(0, 3)}****${nickName.substring(7, nickName.length)}"
        }
        return nickName
    }

    override fun showSendResult(resultBean: MyGiftCardSendResultBean) {
        // sending is cleared before the cover loads, so a failed load still leaves the button
        // usable.
        this.sending = false
        val glide = Glide.with(this)
        // sendGiftCard is only called from showSendDetail, which sets cardDetail first.
        BitmapCenter.loadBitmap(glide, cardDetail!!.cardCover, object : ResultCallback<Bitmap>() {
            override fun onNext(o: Bitmap?) {
                val bitmap = o as Bitmap?
                super.onNext(bitmap)
                // If no bitmap arrives, nothing is shared and no redirect is set.
                if (bitmap != null) {
                    val path = "/pages/stores-list/stores-list?giftsCardNo=$cardNo&giftsCustomerId=${UserSessionManager.getInstance().customerInfo?.customerId ?: ""}&sendId=${resultBean.sendId}"

                    val title = "【${getMaskedNickName()}】" + "送你一份心意，打开看看吧~"
                    wxProxy.sendRequest(sdkProxy.buildMiniProgramReq(null, path, title, createPosterBitmap(bitmap)))
                    needsRedirect = true
                }
            }
        })
    }

    private fun createPosterBitmap(bitmap: Bitmap): Bitmap {
        val thumbSize = 128
        val scale = 1.5f
        // sdkProxy compresses the cover into thumbnail bytes, read back with getThumbData.
        sdkProxy.compressThumb(bitmap, scale, thumbSize)
        var bmp = BmpUtils.bytesToBitmap(sdkProxy.getThumbData())
        // Canvas needs a mutable bitmap, so the decoded thumbnail is copied as mutable ARGB_8888.
        bmp = bmp.copy(Bitmap.Config.ARGB_8888, true)
        bmp = drawPriceOverlay(bmp)
        return bmp
    }

    private fun drawPriceOverlay(bmp: Bitmap): Bitmap {
        val textSize = 18f
        // Sizes for the currency sign, integer part and decimals, in that order.
        val textSpSize = floatArrayOf(18f, 22f, textSize)
        val padding = 20f

        val canvas = Canvas(bmp)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        // The font metrics are taken at the integer-part size, so the vertical centering follows
        // that segment.
        paint.textSize = textSpSize[1]
        paint.textAlign = Paint.Align.LEFT

        val fontMetrics = paint.fontMetrics

        val bgBmp = loadShareBackground()
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The background's left edge sits padding in from the left, and its bottom sits padding
        // above the thumbnail's bottom.
        canvas.drawBitmap(bgBmp, padding, bmp.height - bgBmp.height - padding, bgPaint)

        // Sets the baseline so the text box, bottom minus top, is centered inside the background.
        // For example, height 200, background 60, box 26 and bottom 6 give 200 - 20 - 17 - 6 =
        // 157.
        val y = bmp.height - padding - ((bgBmp.height - (fontMetrics.bottom - fontMetrics.top)) / 2f) - fontMetrics.bottom
        val faceAmount = BigDecimal(cardDetail!!.cardFaceAmount).setScale(2, RoundingMode.HALF_UP)
                .toString().split(".")
        var showPriceArr = arrayOf("¥", faceAmount[0], ".${faceAmount[1]}")
        // 绘制文本
        var x = padding + padding / 2
        showPriceArr.forEachIndexed { i, s ->
            paint.textSize = textSpSize[i]
            canvas.drawText(s, x, y, paint)
            x += paint.measureText(s)
        }

        return bmp
    }

    private fun loadShareBackground(): Bitmap {
        // Decoded again from resources on every share.
        return BitmapFactory.decodeResource(resources, R.drawable.img_gift_card_share_bg)
    }
}
