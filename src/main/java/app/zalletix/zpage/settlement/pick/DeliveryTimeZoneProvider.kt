/*
 * Turns the store's selectable delivery days and time slots into grouped entries for the pick
 * dialog. It also rebuilds a "date time" string from whatever the user picked there. For each day,
 * buildPickEntries builds a header from the raw date and weekday text. It adds a subtitle that
 * shows today or tomorrow, or the date without its year, plus a weekday worked out from the date.
 * Each slot becomes a child entry with "start - end" text. The first slot of today can become an
 * immediate-delivery entry.
 */
package app.zalletix.zpage.settlement.pick

import android.annotation.SuppressLint
import android.util.Log
import app.zalletix.entity.resulte.ToStoreSelectableTimeZone
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

object DeliveryTimeZoneProvider {
    /**
     * One formatter is created on first use and kept in the object for all later calls.
     */
    @SuppressLint("SimpleDateFormat")
    private var dateFormat: SimpleDateFormat? = null

    /**
     * A null list gives an empty result. Each day becomes one parent entry, and each of its time
     * slots becomes one child in the same order.
     */
    fun buildPickEntries(list: List<ToStoreSelectableTimeZone>?, sendType: Int = 0): ArrayList<SettlementPickDialogParentEntity> {
        val groupEntityList = ArrayList<SettlementPickDialogParentEntity>()
        if (list == null) return groupEntityList
        for (toStoreSelectableTimeZone in list) {
            // The date and the weekday text are joined with three spaces. buildSelectedTime later
            // cuts the parent's content at the first space.
            val date = toStoreSelectableTimeZone.date + "   " + toStoreSelectableTimeZone.dateOfWeek
            val times = ArrayList<SettlementPickDialogChildEntity>()
            //辅助判断今天
            val subTitle = formatDisplayDate(toStoreSelectableTimeZone.date)
            toStoreSelectableTimeZone.timeZoneList.forEachIndexed { index, itemEntity ->
                val timeStart = itemEntity.key
                val timeEnd = itemEntity.value
                val subContent = timeStart + " - " + timeEnd
                val content: String
                val showNow: Boolean

                /**
                 * 送货上门，今天有即时配送
                 */
                if (sendType == 1 && (index == 0)
                        && subTitle == "今天") {
                    // Only when sendType is 1, only for index 0, and only on the day shown as
                    // today. The child keeps the real range as its first argument.
                    content = "立即配送"
                    showNow = true
                } else {
                    content = subContent
                    showNow = false
                }
                val child = SettlementPickDialogChildEntity(subContent, content, showNow)
                times.add(child)
            }

            groupEntityList.add(SettlementPickDialogParentEntity(date, subTitle + " " + getWeekdayLabel(toStoreSelectableTimeZone.date, toStoreSelectableTimeZone.dateOfWeek), times))
        }
        return groupEntityList
    }

    private fun isDateWithYear(date: String): Boolean {
        // find() matches anywhere in the string, so a year-month-day pattern inside longer text
        // also counts.
        val p = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}")//正则表达式
        val m = p.matcher(date)
        return m.find()
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatDisplayDate(date: String): String {
        if (dateFormat == null) {
            dateFormat = SimpleDateFormat("yyyy-MM-dd")
        }
        // Formatting the current time and parsing it back gives midnight today. That makes it
        // comparable with the parsed pick date.
        val currentDate = dateFormat!!.format(Date(System.currentTimeMillis()))
        try {
            val todayTime = dateFormat!!.parse(currentDate).time
            val pickDateTime = dateFormat!!.parse(date).time
            val dayDif = todayTime - pickDateTime
            if (dayDif == 0L) {
                return "今天"
            } else if (pickDateTime - todayTime == 24 * 60 * 60 * 1000L) {
                return "明天"
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Keeps the text after the first hyphen, so year-month-day becomes month-day. Input
        // without a year is returned unchanged.
        if (isDateWithYear(date)) {
            val first = date.indexOf("-")
            return date.substring(first + 1)
        }
        return date
    }

    private fun getWeekdayLabel(date: String, weekdayLabel: String): String {
        if (!isDateWithYear(date)) return weekdayLabel
        val calendar = Calendar.getInstance()
        val split = date.split("-")
        calendar.set(split[0].toInt(), split[1].toInt() - 1, split[2].toInt())
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives 0–6, which
        // index Sunday through Saturday.
        val weekdayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1
        return when (weekdayIndex) {
            0 -> "(周日)"
            1 -> "(周一)"
            2 -> "(周二)"
            3 -> "(周三)"
            4 -> "(周四)"
            5 -> "(周五)"
            6 -> "(周六)"
            else -> weekdayLabel
        }
    }

    /**
     * Returns "" for a null or empty list. The positions must be in range, and the parent content
     * must contain a space.
     */
    fun buildSelectedTime(list: ArrayList<SettlementPickDialogParentEntity>?, groupPos: Int, childPos: Int, isStartTime: Boolean): String {
        if (list.isNullOrEmpty()) return ""

        val date = list[groupPos].content
        val time = list[groupPos].children()[childPos].strategyContent2()
        val timeArray = time.split("-")

        val endDate = date.substring(0, date.indexOf(" "))
        // The slot text is split on "-". Index 0 is the start and index 1 is the end. Either one
        // is trimmed and gets ":00" appended.
        val hour = if (isStartTime) timeArray[0] else timeArray[1]
        val selectedTime = "$endDate ${hour.trim()}:00"
        Log.e(if (isStartTime) "开始时间" else "结束时间", "date---$date---time$time----------->$selectedTime")

        return selectedTime
    }

}
