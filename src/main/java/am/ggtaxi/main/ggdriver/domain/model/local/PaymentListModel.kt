/*
 * Adapts a payment method into the generic list row model. The card name and number become the
 * row's name and description, and the class adds a payment id and a shared-profile flag.
 */
package am.ggtaxi.main.ggdriver.domain.model.local

import am.ggtaxi.main.ggdriver.domain.model.BaseListModel

class PaymentListModel(
    cardName: String?,
    cardNumber: String?,
    iconResId: Int,
    actionBtnResId: Int,
    val paymentId: Int,
    filterColor: Int,
    visibleActionView: Boolean,
    sharedProfile: Boolean,
    onlyActionBtnFilter: Boolean
) : BaseListModel(
    name = cardName!!,
    desc = cardNumber!!,
    iconResId = iconResId,
    actionBtnResId = actionBtnResId,
    filterColor = filterColor,
    isOnlyActionBtnFilter = onlyActionBtnFilter,
    isVisibleActionBtn = visibleActionView
) {
    /**
     * Shorter form: the action button is visible, the filter applies only to the action button,
     * and the profile is not shared.
     */
    constructor(
        cardName: String?,
        cardNumber: String?,
        iconResId: Int,
        actionBtnResId: Int,
        paymentId: Int,
        filterColor: Int
    ) : this(
        cardName = cardName,
        cardNumber = cardNumber,
        iconResId = iconResId,
        actionBtnResId = actionBtnResId,
        paymentId = paymentId,
        filterColor = filterColor,
        visibleActionView = true,
        sharedProfile = false,
        onlyActionBtnFilter = true
    )

    val isSharedProfile = sharedProfile
}
