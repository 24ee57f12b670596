// Stands in for the view properties that the Kotlin Android Extensions plugin of Android's Gradle
// build generates for layout activity_support_activities: each view of the layout by its id.
package kotlinx.android.synthetic.main.activity_support_activities

import android.app.Activity
import app.zalletix.R

/**
 * Each access runs findViewById again, with no cache; the plugin's code keeps found views in a
 * per-activity cache.
 */
val Activity.rl_root: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.rl_root)!!
val Activity.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
val Activity.iv_share: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_share)!!
val Activity.shopping_cart_num: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.shopping_cart_num)!!
val Activity.ll_barrage_container: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_barrage_container)!!
val Activity.head: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.head)!!
val Activity.tip: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tip)!!
val Activity.smartRefresh: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smartRefresh)!!
val Activity.parentRecyclerView: app.zalletix.view.customeview.ParentRecyclerView get() = findViewById<app.zalletix.view.customeview.ParentRecyclerView>(R.id.parentRecyclerView)!!
val Activity.placeholderView: app.zalletix.view.customeview.PlaceholderView get() = findViewById<app.zalletix.view.customeview.PlaceholderView>(R.id.placeholderView)!!
