/*
 * Gives a route's locations one list type marked java.io.Serializable.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle

import java.io.Serializable

class ShuttleRouteListModel : ArrayList<Location>(), Serializable
