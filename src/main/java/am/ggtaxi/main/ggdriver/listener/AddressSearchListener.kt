/*
 * Single-method callback that hands one geocode ResultData to its implementer.
 */
package am.ggtaxi.main.ggdriver.listener

import am.ggtaxi.main.ggdriver.domain.model.geocode.ResultData

interface AddressSearchListener {

    fun callback(data: ResultData)
}
