/*
 * A mutable integer list that works with both kotlinx and Java serialization.
 */
package am.ggtaxi.main.ggdriver.domain.model.order

import java.io.Serializable

@kotlinx.serialization.Serializable
class ExtraOrdersModel : ArrayList<Int>(), Serializable
