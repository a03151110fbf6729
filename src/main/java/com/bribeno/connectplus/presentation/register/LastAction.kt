/*
 * Three enum constants; the register screens decide how each is used.
 */
package com.bribeno.connectplus.presentation.register

enum class LastAction {
    GET_SECURITY_QUESTIONS,
    LOGIN,
    GET_TOKEN
}
