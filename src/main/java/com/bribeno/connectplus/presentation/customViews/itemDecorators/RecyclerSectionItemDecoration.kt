/*
 * Draws section headers over a RecyclerView from a single header view. That view is inflated at
 * first draw, laid out by hand and drawn once per header with its text swapped in. getItemOffsets
 * leaves room above each section start, and onDrawOver walks the visible children in order, asking
 * SectionCallback whether a position starts a section and what its title is.
 */
package com.bribeno.connectplus.presentation.customViews.itemDecorators

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Draws a section header ([SectionCallback.getHeaderLayoutRes], its text from
 * [SectionCallback.getSectionHeader]) above the first item of each section, leaving [headerOffset] px for it.
 * When [sticky], the header of the topmost visible section stays pinned at the top of the list.
 */
class RecyclerSectionItemDecoration(
    private val headerOffset: Int,
    private val sticky: Boolean,
    private val sectionCallback: SectionCallback
) : RecyclerView.ItemDecoration() {

    /**
     * Inflated lazily and reused for every header drawn, and re-laid out to the current list width
     * and headerOffset before each draw.
     */
    private var headerView: View? = null
    private var headerTitle: TextView? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        if (sectionCallback.isSection(position)) {
            outRect.top = headerOffset
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        val header = headerView ?: inflateHeaderView(parent).also {
            headerView = it
            // Uses the root when it is a TextView, otherwise the first TextView found depth-first;
            // if there is none, headers are drawn without their text being changed.
            headerTitle = it as? TextView ?: findTextView(it)
            fixLayoutSize(it, parent)
        }

        // Starts empty so that, when sticky, the first visible item gets its section's header even
        // if it does not start the section.
        var previousHeader: CharSequence = ""
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue

            val title = sectionCallback.getSectionHeader(position)
            // Example with sticky: items 5 and 6 in section A and item 7 starting section B give
            // an A header pinned above item 5 and a B header above item 7.
            if (sectionCallback.isSection(position) || (sticky && previousHeader != title)) {
                headerTitle?.text = title
                fixLayoutSize(header, parent)
                drawHeader(canvas, child, header)
                previousHeader = title
            }
        }
    }

    private fun drawHeader(canvas: Canvas, child: View, header: View) {
        canvas.save()
        val top = child.top - header.height
        // The header sits right above the child and, when sticky, is clamped to the top; child.top
        // 30 with a 48 px header gives -18, which is drawn at 0.
        canvas.translate(0f, (if (sticky) max(0, top) else top).toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    private fun inflateHeaderView(parent: RecyclerView): View =
        LayoutInflater.from(parent.context).inflate(sectionCallback.getHeaderLayoutRes(), parent, false)

    private fun findTextView(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            view.children.forEach { child -> findTextView(child)?.let { return it } }
        }
        return null
    }

    /**
     * Measures and lays out the header, which is drawn without being attached to the list
     */
    private fun fixLayoutSize(view: View, parent: ViewGroup) {
        // The header gets the list's exact width less its padding and exactly headerOffset in
        // height, as limited by its own layout params.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(headerOffset, View.MeasureSpec.EXACTLY)

        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec, 0, view.layoutParams.height
        )

        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    interface SectionCallback {
        fun isSection(position: Int): Boolean

        fun getSectionHeader(position: Int): CharSequence

        @LayoutRes
        fun getHeaderLayoutRes(): Int
    }
}
