package am.ggtaxi.main.ggdriver.listener

import am.ggtaxi.main.ggdriver.domain.model.BaseListModel

/**
 * Row callbacks of PaymentAdapter: a tap on the row, and a tap on its action button. The row tap
 * does nothing unless overridden.
 */
interface PaymentAdapterListener {

    fun itemClickListener(itemModel: BaseListModel, position: Int) {}

    fun actionButtonClickListener(itemModel: BaseListModel, position: Int)
}
