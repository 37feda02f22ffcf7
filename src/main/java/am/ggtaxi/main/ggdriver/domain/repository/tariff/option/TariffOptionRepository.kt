/*
 * Declares suspending calls that list tariff options and report an option's Int id with a Boolean
 * switcher, answered with an OptionId.
 */
package am.ggtaxi.main.ggdriver.domain.repository.tariff.option

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.tariff.option.OptionId
import am.ggtaxi.main.ggdriver.domain.model.tariff.option.TariffOption

interface TariffOptionRepository{

    suspend fun getTariffOption(): ResultBase<List<TariffOption>>

    suspend fun onOptionSelected(optionId:Int,switcher: Boolean): ResultBase<OptionId>

}
