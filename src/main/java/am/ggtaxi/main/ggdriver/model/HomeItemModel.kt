/*
 * text2 defaults to an empty string and showBadge to false.
 */
package am.ggtaxi.main.ggdriver.model

data class HomeItemModel(
    var text1: Int,
    var icon: Int,
    var key:Int,
    var text2:String? = "",
    var showBadge:Boolean = false
)
