package com.bribeno.connectplus.presentation.fields

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.bribeno.connectplus.presentation.customViews.CustomSwitch
import com.bribeno.connectplus.presentation.extensions.dismissError
import com.bribeno.connectplus.presentation.extensions.enableError
import com.bribeno.connectplus.utils.observe

/**
 * Shows the validation errors of all fields; returns whether all of them are valid
 */
fun List<FormField<*, *>>.validate(): Boolean {
    forEach { it.validate() }
    return all { it.isValid.value }
}

/**
 * Two-way binding of the text with the field's data
 */
fun EditText.bindFormField(field: FormField<String, *>, fragment: Fragment) {
    doAfterTextChanged { field.setData(it?.toString().orEmpty()) }
    field.data.observe(fragment) { data ->
        if (data != text?.toString().orEmpty()) setText(data)
    }
}

/**
 * Shows the field's validation error
 */
fun TextInputLayout.bindFormField(field: FormField<*, String>, fragment: Fragment) {
    field.error.observe(fragment) { error ->
        if (error != null) enableError(error) else dismissError()
    }
}

/**
 * Two-way binding of the switch state with the field's data
 */
fun CustomSwitch.bindFormField(field: FormField<Boolean, *>, fragment: Fragment) {
    setOnCheckedChangeListener { _, isChecked -> field.setData(isChecked) }
    field.data.observe(fragment) { data -> setChecked(data) }
}
