// Stands in for the view properties that the Kotlin Android Extensions plugin of Android's Gradle
// build generates for layout fragment_my_gift_card: each view of the layout by its id.
package kotlinx.android.synthetic.main.fragment_my_gift_card

import androidx.fragment.app.Fragment
import app.zalletix.R

/**
 * Throws while the fragment has no view; the plugin's getters give null then.
 */
val Fragment.smartRefreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = requireView().findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout)!!
val Fragment.recyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
val Fragment.emptyView: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.emptyView)!!
val Fragment.placeholderView: app.zalletix.view.customeview.PlaceholderView get() = requireView().findViewById<app.zalletix.view.customeview.PlaceholderView>(R.id.placeholderView)!!
