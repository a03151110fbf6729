/*
 * Decides where alphabetical section headers go in the organization list by comparing each item's
 * uppercased first letter with the item before it. It supplies that letter as the header text and
 * names the header layout.
 */
package com.bribeno.connectplus.presentation.launchpad

import com.bribeno.connectplus.R
import com.bribeno.connectplus.domain.model.UiOrganizationModel
import com.bribeno.connectplus.presentation.components.organization.OrganizationAdapter
import com.bribeno.connectplus.presentation.customViews.itemDecorators.RecyclerSectionItemDecoration
import java.util.Locale

class OrganizationSectionItemDecorationCallback(private val adapter: OrganizationAdapter) : RecyclerSectionItemDecoration.SectionCallback {
    override fun isSection(position: Int): Boolean {
        // Negative positions are never sections, so the decoration gets no header from an invalid
        // index.
        if (position < 0) return false
        val item = adapter.peek(position)
        val prev = if (position > 0) {
            adapter.peek(position - 1)
        } else {
            null
        }
        // Position 0 always starts a section. After that, a header appears only when both items
        // are present and the first letters differ, so "apple" after "Avocado" gets none and
        // "Banana" after it gets one.
        return when {
            position == 0 -> true
            item == null -> false
            prev == null -> false
            item.name.uppercase(Locale.ROOT).first() == prev.name.uppercase(Locale.ROOT).first() -> false
            else -> true
        }
    }

    override fun getSectionHeader(position: Int): CharSequence {
        if (position < 0) return ""
        // A missing item yields an empty header instead of failing.
        val item = adapter.peek(position) ?: return ""
        return Character.toUpperCase(item.name.first()).toString()
    }

    override fun getHeaderLayoutRes(): Int = R.layout.launchpad_unions_header


}
