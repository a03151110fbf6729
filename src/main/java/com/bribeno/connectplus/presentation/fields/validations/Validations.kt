/*
 * Common checks for ValidationResult chains; each one is skipped once an earlier check has failed,
 * which keeps that first error.
 */
package com.bribeno.connectplus.presentation.fields.validations

fun ValidationResult<String>.notBlank(error: String): ValidationResult<String> =
    check(error) { it.isNotBlank() }

fun <T> ValidationResult<T>.notNull(error: String): ValidationResult<T> =
    check(error) { it != null }

fun ValidationResult<String>.exactLength(error: String, length: Int): ValidationResult<String> =
    check(error) { it.length == length }
