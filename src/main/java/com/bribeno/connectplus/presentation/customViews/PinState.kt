package com.bribeno.connectplus.presentation.customViews

/**
 * Sets the colour of the PinEditText lines: white, or the red error colour.
 */
enum class PinState {
    /**
     * The default pin state
     */
    DEFAULT,

    /**
     * The pin state with error
     */
    ERROR;
}
