/*
 * Four register form pages; the name screen navigates away when SECURITY_QUESTION becomes current.
 */
package com.bribeno.connectplus.presentation.register

enum class RegisterFormPage {
    NAME,
    SECURITY_QUESTION,
    PHONE,
    SMS_VERIFICATION
}
