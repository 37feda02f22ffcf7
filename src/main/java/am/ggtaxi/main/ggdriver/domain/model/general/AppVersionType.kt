/*
 * Marks Int types as holding one of the three version-status constants.
 */
package am.ggtaxi.main.ggdriver.domain.model.general

import androidx.annotation.IntDef

@IntDef(
    NO_INFO,
    SHOULD_UPDATE,
    CAN_UPDATE
)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class AppVersionType
