/*
 * A form field holds a value in a StateFlow and checks each new value with the validation lambda.
 * The field's validity is updated at once, but the error stays hidden until validate() is called.
 * After that, error emits the current validation error. setError can replace the computed error
 * until the next distinct setData.
 */
package com.bribeno.connectplus.presentation.fields

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

open class FormField<Data, Error>(
    initialValue: Data,
    private val validation: (Data) -> Error?
) {
    private val _data: MutableStateFlow<Data> = MutableStateFlow<Data>(initialValue)
    val data: StateFlow<Data> = _data

    private val validationError = MutableStateFlow<Error?>(null)
    private val showValidationError = MutableStateFlow(false)

    val error: Flow<Error?> = validationError.combine(showValidationError) { validationError, showValidationError ->
        if (showValidationError) validationError else null
    }

    private val _isValid = MutableStateFlow(true)
    val isValid: StateFlow<Boolean> = _isValid

    init {
        validationError.value = validation(initialValue)
        _isValid.value = validationError.value == null
    }

    fun setData(data: Data) : Boolean {
        // An equal value returns false and skips revalidation.
        if (data == _data.value) return false
        _data.value = data
        validationError.value = validation(data)
        _isValid.value = validationError.value == null
        return true
    }

    fun setError(error: Error?) {
        // This error overrides the lambda's result and also drives isValid.
        validationError.value = error
        _isValid.value = validationError.value == null
    }

    fun value() : Data = data.value

    fun validate() {
        // The error is shown only after this call and stays shown.
        showValidationError.value = true
    }
}
