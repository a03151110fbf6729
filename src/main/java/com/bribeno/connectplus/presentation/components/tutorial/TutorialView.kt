/*
 * Builds the overlay in layers. show adds it full size to a parent, onLayout places the tooltip
 * TextView beside the hole, and onDraw paints the dim layer and then clears the hole out of it.
 * Both passes compute the hole again from the config through holeRect, using this view's current
 * window position. The tooltip background's pointer side is fixed once from the configured
 * position, and the padding on that side is widened so the text clears the arrow.
 */
package com.bribeno.connectplus.presentation.components.tutorial

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bribeno.connectplus.presentation.extensions.dpToPx
import kotlin.math.roundToInt

/**
 * Coach-mark overlay: dims the screen except for a hole around the target ([Config.holeStyle], in window
 * coordinates) and shows [Config.tooltipText] in a tooltip next to the hole ([Config.tooltipPosition]).
 * A tap anywhere dismisses it.
 */
@SuppressLint("ViewConstructor")
internal class TutorialView private constructor(
    context: Context,
    private val config: Config
) : FrameLayout(context) {

    var onDismissListener: (() -> Unit)? = null

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = DIM_COLOR }
    /**
     * CLEAR erases pixels that were already drawn, so drawing the hole shape with this paint cuts
     * through the dim layer.
     */
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * The arrow points back toward the hole. A tooltip to the left of the hole gets its arrow on
     * the right near the bottom, one above it gets its arrow on the bottom, and one below it gets
     * its arrow at the top right.
     */
    private val pointer = when (config.tooltipPosition) {
        TooltipPosition.LEFT -> TooltipDrawable.Pointer.RIGHT_BOTTOM
        TooltipPosition.TOP_LEFT -> TooltipDrawable.Pointer.BOTTOM_LEFT
        TooltipPosition.TOP_RIGHT -> TooltipDrawable.Pointer.BOTTOM_RIGHT
        TooltipPosition.BOTTOM, TooltipPosition.BOTTOM_RIGHT -> TooltipDrawable.Pointer.TOP_RIGHT
    }

    private val tooltipBackground = TooltipDrawable(pointer)

    private val tooltip = TextView(context).apply {
        text = config.tooltipText
        setTextColor(Color.BLACK)
        gravity = Gravity.START
        background = tooltipBackground
        val padding = 12.dpToPx
        val arrow = tooltipBackground.arrowSize.roundToInt()
        // The arrow's side gets 12dp plus the arrow size. For TOP_RIGHT that extra space goes on
        // top and for RIGHT_BOTTOM on the right; both bottom pointers get it at the bottom.
        when (pointer) {
            TooltipDrawable.Pointer.TOP_RIGHT -> setPadding(padding, padding + arrow, padding, padding)
            TooltipDrawable.Pointer.RIGHT_BOTTOM -> setPadding(padding, padding, padding + arrow, padding)
            else -> setPadding(padding, padding, padding, padding + arrow)
        }
    }

    private val location = IntArray(2)

    init {
        // FrameLayout skips onDraw by default; without this line neither the dim layer nor the
        // hole would be painted.
        setWillNotDraw(false)
        // A software layer gives the view its own buffer, so CLEAR erases only the dim drawn into
        // it and not the screen content behind it.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        isClickable = true
        addView(tooltip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = MARGIN.dpToPx
            rightMargin = MARGIN.dpToPx
        })
    }

    @JvmName("setOnDismissListenerCallback")
    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    /**
     * Detaches from the parent and then notifies. With no parent, only the listener runs.
     */
    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        onDismissListener?.invoke()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event is consumed, so no touch reaches the views underneath. Lifting the finger
        // anywhere, including inside the hole, dismisses the overlay.
        if (event.action == MotionEvent.ACTION_UP) dismiss()
        return true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // super has already measured the tooltip at WRAP_CONTENT. Here it is placed by hand,
        // overriding FrameLayout's own placement.
        val hole = holeRect()
        val width = tooltip.measuredWidth
        val height = tooltip.measuredHeight
        val margin = MARGIN.dpToPx.toFloat()
        val spacing = SPACING.dpToPx.toFloat()
        // The arrow tip sits arrowMargin + arrowSize from the tooltip's edge (see TooltipDrawable)
        val arrowOffset = ARROW_MARGIN.dpToPx + tooltipBackground.arrowSize

        // Example at a density of 1, for TOP_LEFT with hole.left 100, hole.top 500 and a tooltip
        // 80 high: x = 100 + 16 = 116 and y = 500 - 4 - 80 = 416. For LEFT and BOTTOM, the
        // tooltip's bottom or right edge sits arrowOffset past the hole centre, so the arrow tip
        // lands on that centre.
        val (x, y) = when (config.tooltipPosition) {
            TooltipPosition.LEFT ->
                (hole.left - spacing - width) to (hole.centerY() + arrowOffset - height)
            TooltipPosition.TOP_LEFT ->
                (hole.left + margin) to (hole.top - spacing - height)
            TooltipPosition.TOP_RIGHT ->
                (hole.right - margin - width) to (hole.top - spacing - height)
            TooltipPosition.BOTTOM ->
                (hole.centerX() + arrowOffset - width) to (hole.bottom + spacing)
            TooltipPosition.BOTTOM_RIGHT ->
                (hole.right - margin - width) to (hole.bottom + spacing)
        }
        // Keeps MARGIN away from both sides. If the tooltip is wider than the space left, the
        // upper bound is raised to margin because coerceIn throws when max is below min. Example:
        // view 300 wide, tooltip 290, margin 16 gives max -6, raised to 16, so the left edge is
        // 16.
        val tooltipLeft = x.coerceIn(margin, (this.width - margin - width).coerceAtLeast(margin)).roundToInt()
        // The vertical clamp uses no margin. A tooltip taller than the view is pinned to the top.
        val tooltipTop = y.coerceIn(0f, (this.height - height).coerceAtLeast(0).toFloat()).roundToInt()
        tooltip.layout(tooltipLeft, tooltipTop, tooltipLeft + width, tooltipTop + height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The whole view is dimmed first; the hole drawn next clears part of this dim.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)

        val hole = holeRect()
        when (val style = config.holeStyle) {
            is HoleStyle.None -> Unit
            is HoleStyle.Circle -> canvas.drawCircle(hole.centerX(), hole.centerY(), style.radius, holePaint)
            is HoleStyle.Rect -> canvas.drawRect(hole, holePaint)
            is HoleStyle.RoundRect -> canvas.drawRoundRect(hole, style.radius, style.radius, holePaint)
        }
    }

    /**
     * The hole in this view's coordinates
     */
    private fun holeRect(): RectF {
        getLocationInWindow(location)
        val style = config.holeStyle
        // The right edge mirrors left about centerX: left 100 and centerX 150 give right 200.
        val right = style.centerX * 2 - style.left
        return RectF(style.left, style.top, right, style.bottom).apply {
            // The style's coordinates are in window space; subtracting this view's window position
            // converts them into local drawing coordinates.
            offset(-location[0].toFloat(), -location[1].toFloat())
        }
    }

    companion object {
        private const val DIM_COLOR = 0xB3000000.toInt()
        private const val MARGIN = 16
        private const val SPACING = 4
        private const val ARROW_MARGIN = 16

        /**
         * Shows the tutorial over [parent]; returns null when [parent] already shows one
         */
        fun show(parent: ViewGroup, config: Config): TutorialView? {
            // Only direct children of parent are checked, so an overlay added deeper in the tree
            // does not block a new one.
            for (i in 0 until parent.childCount) {
                if (parent.getChildAt(i) is TutorialView) return null
            }
            // addView without an index appends the overlay, so it draws above the parent's
            // existing children.
            return TutorialView(parent.context, config).also {
                parent.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }
}
