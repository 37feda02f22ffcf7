/*
 * Serializable class with no properties, so it encodes as an empty object.
 */
package am.ggtaxi.main.ggdriver.domain.model.general

import kotlinx.serialization.Serializable

@Serializable
class EmptyModel
