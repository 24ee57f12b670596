// Stands in for the view properties that the Kotlin Android Extensions plugin of Android's Gradle
// build generates for layout activity_gift_detail: each view of the layout by its id.
package kotlinx.android.synthetic.main.activity_gift_detail

import android.app.Activity
import app.zalletix.R

/**
 * Each access runs findViewById again, with no cache; the plugin's code keeps found views in a
 * per-activity cache.
 */
val Activity.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
val Activity.tv_rightBtn: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_rightBtn)!!
val Activity.iv_mainpic: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_mainpic)!!
val Activity.detail_gift_price: app.zalletix.zpage.giftscard.view.GiftPriceView get() = findViewById<app.zalletix.zpage.giftscard.view.GiftPriceView>(R.id.detail_gift_price)!!
val Activity.tv_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_name)!!
val Activity.tv_expired_time: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_expired_time)!!
val Activity.ll_tag_container: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_tag_container)!!
val Activity.recyclerview_pic: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview_pic)!!
val Activity.recyclerview_money: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview_money)!!
val Activity.tv_remark: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_remark)!!
val Activity.tv_agreement: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_agreement)!!
val Activity.tv_total_num: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_total_num)!!
val Activity.tv_total_money: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_total_money)!!
val Activity.btn_buy: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_buy)!!
