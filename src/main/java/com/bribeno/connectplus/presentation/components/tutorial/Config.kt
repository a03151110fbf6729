/*
 * Bundles the tooltip text, its placement and the highlighted hole's shape.
 */
package com.bribeno.connectplus.presentation.components.tutorial

internal data class Config(
    val tooltipText: String,
    val tooltipPosition: TooltipPosition,
    val holeStyle: HoleStyle
)
