/*
 * Holds an image URL, a subheading, and a pageId that defaults to 0.
 */
package app.zalletix.entity

data class EatData(val imgUrl: String?,
                   val pageId:Int = 0,
                   val subHead: String?

                   )
