package com.bribeno.connectplus.presentation.components.tutorial

/**
 * The tooltip orientation.
 *
 * @property [LEFT] The tooltip should be placed on the left of the target view.
 * @property [TOP_LEFT] The tooltip should be placed on the top of the target view and aligned on the left.
 * @property [TOP_RIGHT] The tooltip should be placed on the top of the target view and aligned on the right.
 * @property [BOTTOM] The tooltip should be placed on the bottom of the target view.
 * @property [BOTTOM_RIGHT] The tooltip should be placed on the bottom of the target view and aligned on the right.
 */
enum class TooltipPosition {
    /**
     * This is where the tooltip sits around its target, unlike TooltipDrawable.Pointer, which is
     * where the arrow sits.
     */
    LEFT,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM,
    BOTTOM_RIGHT
}
