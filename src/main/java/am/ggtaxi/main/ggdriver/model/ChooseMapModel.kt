/*
 * Holds a resolved activity, its package name and a containment flag.
 */
package am.ggtaxi.main.ggdriver.model

import android.content.pm.ResolveInfo

data class ChooseMapModel(
    var resolveInfo: ResolveInfo?,
    var packageName : String?,
    var containPackage:Boolean,
)
