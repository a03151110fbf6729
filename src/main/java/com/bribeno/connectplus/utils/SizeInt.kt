/*
 * A width and height pair in whole numbers, compared by value.
 */
package com.bribeno.connectplus.utils

data class SizeInt(val width: Int, val height: Int)
