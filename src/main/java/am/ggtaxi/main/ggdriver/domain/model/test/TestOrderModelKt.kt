@file:JvmName("TestOrderModelKt")

package am.ggtaxi.main.ggdriver.domain.model.test

// Country codes used to pick the test order in TestOrderModel.getBaseTestOrder
const val AM = 0
/**
 * Codes must stay distinct, or getBaseTestOrder takes the first matching branch.
 */
const val RU = 1
const val GE = 2
