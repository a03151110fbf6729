/*
 * Describes the shape of a highlighted area anchored at x and y, and derives its left, top and
 * bottom edges and horizontal center, so callers can place things around any shape without
 * matching on its type.
 */
package com.bribeno.connectplus.presentation.components.tutorial

sealed class HoleStyle {
    /**
     * A Circle's x and y mark its center, so the radius is subtracted; for example x=50 with
     * radius=20 gives 30. The other shapes treat x and y as the top-left corner.
     */
    val left: Float
        get() = when (this) {
            is None -> this.x
            is Circle -> this.x - this.radius
            is Rect -> this.x
            is RoundRect -> this.x
        }
    val top: Float
        get() = when (this) {
            is None -> this.y
            is Circle -> this.y - this.radius
            is Rect -> this.y
            is RoundRect -> this.y
        }
    /**
     * Rect shapes add their height to y, while None has no extent, so all its edges collapse onto
     * its point.
     */
    val bottom: Float
        get() = when (this) {
            is None -> this.y
            is Circle -> this.y + this.radius
            is Rect -> this.y + this.height
            is RoundRect -> this.y + this.height
        }
    /**
     * Rect shapes add half their width; for example x=10 with width=100 gives 60.
     */
    val centerX: Float
        get() = when (this) {
            is None -> this.x
            is Circle -> this.x
            is Rect -> this.x + (this.width / 2)
            is RoundRect -> this.x + (this.width / 2)
        }

    data class None(
        val x: Float,
        val y: Float
    ) : HoleStyle()

    data class Circle(
        val x: Float,
        val y: Float,
        val radius: Float
    ) : HoleStyle()

    data class Rect(
        val x: Float,
        val y: Float,
        val width: Float,
        val height: Float,
    ) : HoleStyle()

    data class RoundRect(
        val x: Float,
        val y: Float,
        val width: Float,
        val height: Float,
        val radius: Float
    ) : HoleStyle()
}
