/*
 * Integer codes for invoice line kinds (1 to 9) and their units (0 to 6), used as the allowed
 * values of InvoiceType and InvoiceUnitType.
 */
@file:JvmName("InvoiceTypeKt")

package am.ggtaxi.main.ggdriver.annotation

const val DISTANCE_TYPE = 1
const val FREE_TIME_TYPE = 2
const val PAID_TIME_TYPE = 3
const val PROMO_TYPE = 4
const val TAX_TYPE = 5
const val BASE_TYPE = 6
const val TIME_TYPE = 7
const val WAIT_TIME_TYPE = 8
const val OPTION_TYPE = 9

const val NULL_UNIT_TYPE = 0
const val KM_UNIT_TYPE = 1
const val M_UNIT_TYPE = 2
const val SEC_UNIT_TYPE = 3
const val MIN_UNIT_TYPE = 4
const val PERCENT_UNIT_TYPE = 5
const val MILE_UNIT_TYPE = 6
