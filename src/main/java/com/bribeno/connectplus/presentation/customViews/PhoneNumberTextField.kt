/*
 * Combines a phone number input, a country prefix with flag, and an error label into one view.
 * Each edit reaches callback as a string. Tapping the country control opens
 * CountrySelectDialogFragment through fragmentManager, but the prefix and flag change only when a
 * caller passes a country to setCountry. Errors come either from a set of ErrorType values or as
 * free text; both write the same label, so the later call wins.
 */
package com.bribeno.connectplus.presentation.customViews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import com.bribeno.connectplus.R
import com.bribeno.connectplus.domain.model.CountryModel
import com.bribeno.connectplus.presentation.customViews.countrySelectDialog.CountrySelectDialogFragment
import com.bribeno.connectplus.utils.ErrorType

class PhoneNumberTextField @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val phoneErrorText: TextView
    private val phoneFieldLayout: TextInputLayout
    private val phoneField: EditText
    private val chooseCountryAction: View
    private val countryCode: TextView
    private val countryFlag: ImageView

    // Notified whenever the entered phone number changes
    var callback: PhoneNumberTextFieldCallback? = null
    /**
     * Must be set before the country control is tapped; while null the tap does nothing.
     */
    var fragmentManager: FragmentManager? = null

    init {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.view_phone_number_text_field, this, false)
        phoneErrorText = layout.findViewById(R.id.phoneErrorText)
        phoneFieldLayout = layout.findViewById(R.id.phoneFieldLayout)
        phoneField = layout.findViewById(R.id.phoneField)
        chooseCountryAction = layout.findViewById(R.id.chooseCountryAction)
        countryCode = layout.findViewById(R.id.countryCode)
        countryFlag = layout.findViewById(R.id.countryFlag)
        addView(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        setupControls()
    }

    fun setPhoneNumber(phoneNumber: String) {
        // Identical text is skipped, so no extra onPhoneNumberChanged fires and the cursor stays
        // put; otherwise the cursor moves to the end.
        if ((phoneField.text?.toString() ?: "") == phoneNumber) return
        phoneField.setText(phoneNumber)
        phoneField.setSelection(phoneNumber.length)
    }

    fun setCountry(country: CountryModel) {
        countryCode.text = country.countryPhonePrefix
        countryFlag.setImageDrawable(country.flag)
    }

    fun updateErrorState(errors: Set<ErrorType>) {
        phoneFieldLayout.apply {
            // Only INVALID_PHONE_NUMBER is shown; any other errors, or an empty set, hide and
            // clear the label.
            if (errors.contains(ErrorType.INVALID_PHONE_NUMBER)) {
                phoneErrorText.isVisible = true
                phoneErrorText.text = context.getString(R.string.error_invalid_phone_number)
            } else {
                phoneErrorText.isVisible = false
                phoneErrorText.text = ""
            }
        }
    }

    fun setError(error: String?) {
        phoneErrorText.text = error ?: ""
        // A null error hides the label; an empty string keeps it visible with no text.
        phoneErrorText.isVisible = error != null
    }

    private fun setupControls() {
        phoneField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Also fires for text set by setPhoneNumber; null is reported as an empty string.
                callback?.onPhoneNumberChanged(s?.toString() ?: "")
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        chooseCountryAction.setOnClickListener {
            fragmentManager?.let {
                CountrySelectDialogFragment.newInstance().show(it, "")
            }
        }
    }
}
