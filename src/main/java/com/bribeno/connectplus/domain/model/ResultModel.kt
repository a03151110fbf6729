/*
 * Outcome of an operation: Success with data or Error with a throwable.
 */
package com.bribeno.connectplus.domain.model

sealed class ResultModel<T> {
    class Success<T>(val data: T) : ResultModel<T>()
    class Error<T>(val throwable: Throwable) : ResultModel<T>()
}
