// Stands in for the view properties that the Kotlin Android Extensions plugin of Android's Gradle
// build generates for layout layout_settle, on a view that holds it: each view by its id.
package kotlinx.android.synthetic.main.layout_settle.view

import android.view.View
import app.zalletix.R

val View.selectAll: android.widget.CheckBox get() = findViewById<android.widget.CheckBox>(R.id.selectAll)!!
val View.tv_settle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_settle)!!
val View.total: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.total)!!
val View.totalMoney: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.totalMoney)!!
val View.tip: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tip)!!
