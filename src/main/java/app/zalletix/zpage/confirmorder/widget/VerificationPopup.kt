/*
 * Bottom popup that shows the verification store's name and details, and reports the user's choice
 * through a ResultCallback as the string "cancel" or "sure". initViews binds the lateinit views
 * that the setters and listeners use, so the setters must not run before it. showAtBottom dims the
 * Activity behind the popup, and the dismiss hook set in initEvents restores it.
 */
package app.zalletix.zpage.confirmorder.widget

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.zalletix.R
import app.zalletix.common.base.ResultCallback
import app.zalletix.common.findColor
import app.draleria.bussinessutils.base.BasePopupWindow
import app.draleria.bussinessutils.utils.SpanUtils

class VerificationPopup(activity: Activity) : BasePopupWindow(activity, R.layout.pop_verification, 0) {
    lateinit var tvVerifyTime: TextView
    lateinit var tvStoreName: TextView
    lateinit var tvStoreDetail: TextView
    lateinit var tvCancel: TextView
    lateinit var tvSure: TextView
    lateinit var tvClose: ImageView
    /**
     * Null until setCallback is called; while it is null the cancel button does nothing.
     */
    private var callback: ResultCallback<String>? = null
    override fun initViews() {
        tvVerifyTime = contentView.findViewById(R.id.tv_verify_time)
        tvStoreName = contentView.findViewById(R.id.tv_store_name)
        tvStoreDetail = contentView.findViewById(R.id.tv_store_detail)
        tvCancel = contentView.findViewById(R.id.tv_cancel)
        tvSure = contentView.findViewById(R.id.tv_sure)
        tvClose = contentView.findViewById(R.id.iv_close)
    }

    /**
     * Colours the name around its bracketed part; setStoreInfoWithDistance builds the label with
     * SpanUtils instead.
     */
    fun setStoreInfo(storeName: String, storeDetail: String) {
        highlightStoreName(storeName)
        tvStoreDetail.text = storeDetail
    }

    fun setStoreInfoWithDistance(storeName: String, distance: String, storeDetail: String) {
        // The label, the name and the distance are appended in that order, and the orange colour
        // is set after the distance segment.
        SpanUtils.with(tvStoreName)
                .append("核销门店：")
                .append(storeName)
                .append(distance)
                .setForegroundColor(tvStoreName.context.findColor(R.color.color_orange))
                .create()
        tvStoreDetail.text = storeDetail
    }

    private fun highlightStoreName(storeName: String) {
        val target = "("
        // Only the first "(" counts; "Shop(East)" gives index 4, so "Shop" is grey and "(East)" is
        // orange.
        val index = storeName.indexOf(target)
        // A name without "(" is shown without highlighting.
        if (index == -1) {
            tvStoreName.text = TextUtils.concat("核销门店：", storeName)
            return
        }
        val spannableString = SpannableString(storeName)
        // text before "(" in dark grey, the part from "(" on in orange
        spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.tv_color_222_two)),
                0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_orange)),
                index, storeName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The label prefix is added in front without any colour span.
        tvStoreName.text = TextUtils.concat("核销门店：", spannableString)
    }

    override fun initEvents() {
        tvCancel.isClickable = true
        tvSure.isClickable = true
        // Cancel reports and dismisses only when a callback is set; sure reports but leaves the
        // popup open.
        tvCancel.setOnClickListener {
            callback?.let {
                it.onNext("cancel")
                dismiss()
            }
        }
        tvSure.setOnClickListener {
            callback?.onNext("sure")
        }
        // Close dismisses without notifying the callback.
        tvClose.setOnClickListener {
            dismiss()
        }
        // Needs context to be an Activity so its alpha can be restored once the popup closes.
        restoreAlphaOnDismiss(context as Activity)
    }

    fun showAtBottom(rl: View) {
        // Dims before showing; context must be an Activity.
        dimBackground(context as Activity)
        showAtLocation(rl, Gravity.BOTTOM, 0, 0)
    }

    fun setCallback(observer: ResultCallback<String>) {
        this.callback = observer
    }

}
