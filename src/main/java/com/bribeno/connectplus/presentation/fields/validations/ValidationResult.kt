package com.bribeno.connectplus.presentation.fields.validations

/**
 * A value under validation and the first validation error found for it, if any.
 * Validations are chained; once one fails, the following ones keep its error.
 */
class ValidationResult<T> private constructor(
    val value: T,
    val error: String?
) {
    val isValid: Boolean
        get() = error == null

    /**
     * Fails with [error] unless [predicate] holds for the value
     */
    fun check(error: String, predicate: (T) -> Boolean): ValidationResult<T> =
        if (!isValid || predicate(value)) this else ValidationResult(value, error)

    companion object {
        /**
         * Runs [validations] on [value]; returns the first error, or null when the value is valid
         */
        fun <T> of(value: T, validations: ValidationResult<T>.() -> ValidationResult<T>): String? =
            ValidationResult(value, null).validations().error
    }
}
