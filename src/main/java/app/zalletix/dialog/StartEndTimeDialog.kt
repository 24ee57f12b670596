/*
 * Shows a date-only wheel picker inside a custom layout that has a start field and an end field,
 * and passes both dates to the listener on confirm. selectType decides which field the wheel
 * edits. The scroll-change and select callbacks both write the formatted yyyy-MM-dd date into that
 * field. Tapping a field switches selectType, swaps the highlight between the two underline bars
 * and pushes the wheel's current date into the newly chosen field. The wheel is limited to the
 * range from startDate to the current time and opens on the current date.
 */
package app.zalletix.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.zalletix.R
import app.zalletix.common.findColor
import app.zalletix.util.ToastUtils2
import app.zalletix.zpage.me.view.BirthdayPickerBuilder
import app.draleria.bussinessutils.utils.DateUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnDismissListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar

class StartEndTimeDialog(
    private val context: Activity,
    private val listener: (String, String) -> Unit
) {

    /**
     * These lateinit views are assigned in PickerLayoutBinder when build() inflates the layout, so
     * nothing may read them before show() has built the picker.
     */
    private lateinit var timerPicker: TimePickerView
    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView
    /**
     * 1 makes the callbacks write the start field and 2 the end field. It is not reset between
     * show() calls.
     */
    private var selectType = 1

    /**
     * These are snapshots of both fields taken when confirm is pressed, and only that handler
     * reads them.
     */
    private var selectedStart: String? = null
    private var selectedEnd: String? = null

    fun show() {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        startDate.time = BirthdayPickerBuilder.stringToDate("")
        endDate.time = BirthdayPickerBuilder.stringToDate(DateUtils.getCurrentTime())
        // Both listeners format the date the same way, so scrolling updates the active field live,
        // and the select callback writes the same text again.
        timerPicker =
            TimePickerBuilder(context, OnTimeSelectListener { date, _ ->
                if (selectType == 1)
                    tvStartTime.text = SimpleDateFormat("yyyy-MM-dd").format(date) ?: ""
                if (selectType == 2)
                    tvEndTime.text = SimpleDateFormat("yyyy-MM-dd").format(date) ?: ""
            })
                .setTimeSelectChangeListener(OnTimeSelectChangeListener { size ->
                    if (selectType == 1)
                        tvStartTime.text = SimpleDateFormat("yyyy-MM-dd").format(size) ?: ""
                    if (selectType == 2)
                        tvEndTime.text = SimpleDateFormat("yyyy-MM-dd").format(size) ?: ""
                })
                .setLayoutRes(R.layout.dialog_select_start_to_end_time,
                    PickerLayoutBinder()
                )
                .setRangDate(
                    startDate,
                    endDate
                )
                .setDate(endDate)
                .setItemVisibleCount(5)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(ContextCompat.getColor(context, android.R.color.transparent))
                .build()
        // Any dismissal simulates a tap on the start field, so selectType returns to 1 and the
        // start bar is highlighted. If that field was handled less than 1500 ms earlier, the
        // debounce swallows the tap.
        timerPicker.setOnDismissListener(OnDismissListener { tvStartTime.performClick() })
        timerPicker.show()
        // returnData sends the wheel's current date through the select listener, so the field
        // chosen by selectType is filled before the user scrolls.
        timerPicker.returnData()
    }

    private inner class PickerLayoutBinder : CustomListener {
        override fun customLayout(view: View?) {
            if (view != null) {
                val imgClose = view.findViewById<ImageView>(app.eldatix.wanjiahui.R.id.imgClose)
                val btnConfirm = view.findViewById<AppCompatButton>(app.eldatix.wanjiahui.R.id.btnConfirm)
                tvStartTime = view.findViewById(R.id.tvStartTime)
                tvEndTime = view.findViewById(R.id.tvEndTime)
                val startLine = view.findViewById<View>(R.id.startLine)
                val endLine = view.findViewById<View>(R.id.endLine)
                // each listener ignores clicks within 1500 ms of the last handled one
                imgClose.setOnClickListener {
                    // A view with no tag counts as last handled at 0, so its first click always
                    // passes. For example, a click at 10000 followed by one at 11000 gives a
                    // difference of 1000, and the second is ignored.
                    val id = it.tag ?: 0L
                    val curTime = System.currentTimeMillis()
                    if ((curTime - (id as Long)) >= 1500) {
                        timerPicker.dismiss()
                        it.tag = curTime
                    }
                }
                btnConfirm.setOnClickListener {
                    val id = it.tag ?: 0L
                    val curTime = System.currentTimeMillis()
                    if ((curTime - (id as Long)) >= 1500) {
                        selectedStart = tvStartTime.text.toString()
                        selectedEnd = tvEndTime.text.toString()
                        // Only the end date is required. An empty start field is passed on as an
                        // empty string.
                        if ((selectedEnd ?: "").isEmpty()) {
                            ToastUtils2.getInstance().showToastDelayed("请选择结束时间")
                        } else {
                            listener(selectedStart ?: "", selectedEnd ?: "")
                            timerPicker.dismiss()
                        }
                        // The timestamp is stored even when the toast is shown, so a retry within
                        // 1500 ms is ignored.
                        btnConfirm.tag = curTime
                    }
                }
                tvStartTime.setOnClickListener {
                    val id = it.tag ?: 0L
                    val curTime = System.currentTimeMillis()
                    if ((curTime - (id as Long)) >= 1500) {
                        selectType = 1
                        startLine.setBackgroundColor(context.findColor(R.color.color_ff5400))
                        endLine.setBackgroundColor(context.findColor(R.color.color_d8d8d8))
                        // This copies whatever date the wheel currently shows into the newly
                        // chosen field. Switching to the end field therefore sets it equal to the
                        // start date until the user scrolls.
                        timerPicker.returnData()
                        tvStartTime.tag = curTime
                    }
                }
                tvEndTime.setOnClickListener {
                    val id = it.tag ?: 0L
                    val curTime = System.currentTimeMillis()
                    if ((curTime - (id as Long)) >= 1500) {
                        selectType = 2
                        endLine.setBackgroundColor(context.findColor(R.color.color_ff5400))
                        startLine.setBackgroundColor(context.findColor(R.color.color_d8d8d8))
                        timerPicker.returnData()
                        tvEndTime.tag = curTime
                    }
                }
                // The root's handler only records the click time and triggers no picker action.
                view.setOnClickListener {
                    val id = it.tag ?: 0L
                    val curTime = System.currentTimeMillis()
                    if ((curTime - (id as Long)) >= 1500) {
                        view.tag = curTime
                    }
                }
            }
        }
    }
}
