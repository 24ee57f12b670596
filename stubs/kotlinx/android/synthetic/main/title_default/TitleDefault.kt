// Stands in for the view properties that the Kotlin Android Extensions plugin of Android's Gradle
// build generates for layout title_default; its views the activity uses are declared with
// activity_gift_detail's, whose layout holds them.
package kotlinx.android.synthetic.main.title_default
