/*
 * Defines the two orderings: by name or by date.
 */
package com.bribeno.connectplus.domain.model

enum class OrderType {
    NAME,
    DATE,
}
