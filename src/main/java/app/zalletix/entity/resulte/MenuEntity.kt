/*
 * Mutable record of a title, three strings (other nullable) and a Long version.
 */
package app.zalletix.entity.resulte

data class MenuEntity(var title: String,
                      var default: String,
                      var checked: String,
                      var other: String?,
                      var version: Long)
