/*
 * Fixed message and code that fetchData reports when a provider throws.
 */
@file:JvmName("BaseRepositoryKt")

package am.ggtaxi.main.ggdriver.data.repository

const val UNEXPECTED_ERROR = "Something went wrong.Please try again"
const val ERROR_CODE_UNEXPECTED = 601
