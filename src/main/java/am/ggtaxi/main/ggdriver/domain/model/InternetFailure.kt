/*
 * Payload-free result variant; onInternetFailure invokes its handler with a null error.
 */
package am.ggtaxi.main.ggdriver.domain.model

object InternetFailure : ResultBase<Nothing>()
