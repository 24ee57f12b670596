/*
 * Mutable pair of checked and default colour strings, both non-null.
 */
package app.zalletix.entity.resulte

data class MenuTextEntity(var checkedColor: String,
                          var defaultColor: String)
