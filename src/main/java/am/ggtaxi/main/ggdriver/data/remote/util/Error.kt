/*
 * View state variant that wraps an ErrorImpl of any type parameter.
 */
package am.ggtaxi.main.ggdriver.data.remote.util

import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl

class Error<T>(val error: ErrorImpl<*>) : ViewState<T>()
