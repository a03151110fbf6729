/*
 * Defines the navigation menu entries. Each entry has a stable id, an optional icon and a display
 * label. The fixed entries are singletons shared by every menu list, and one extra variant is
 * built from a managed page model.
 */
package com.bribeno.connectplus.presentation.menu

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.domain.model.ManagedPageModel
import com.bribeno.connectplus.presentation.common.image.ImageLoadable

sealed class MenuItemModel(
    val id: String,
    val icon: ImageLoadable?,
    val name: String
) {

    /**
     * Kotlin initializes each singleton entry when it is first accessed, so its label is read from
     * resources once and then kept.
     */
    object Dashboard : MenuItemModel(
        "dashboard",
        ImageLoadable.Resource(R.drawable.ic_menu_home),
        appContext.getString(R.string.dashboard_menu_item)
    )

    object Notifications : MenuItemModel(
        "notifications",
        ImageLoadable.Resource(R.drawable.ic_menu_notifications),
        appContext.getString(R.string.notifications_menu_item)
    )

    object Blog : MenuItemModel(
        "blog",
        ImageLoadable.Resource(R.drawable.ic_menu_blogs),
        appContext.getString(R.string.menu_item_blog_post)
    )

    object Calendar : MenuItemModel(
        "calendar",
        ImageLoadable.Resource(R.drawable.ic_menu_calendar),
        appContext.getString(R.string.calendar_menu_item)
    )

    object Members : MenuItemModel(
        "members",
        ImageLoadable.Resource(R.drawable.ic_menu_users),
        appContext.getString(R.string.menu_item_members)
    )

    object Resources : MenuItemModel(
        "resources",
        ImageLoadable.Resource(R.drawable.ic_menu_resources),
        appContext.getString(R.string.resources_menu_item)
    )

    object Documents : MenuItemModel(
        "documents",
        ImageLoadable.Resource(R.drawable.ic_menu_documents),
        appContext.getString(R.string.documents_menu_item)
    )

    object Account : MenuItemModel(
        "account",
        ImageLoadable.Resource(R.drawable.ic_menu_accounts),
        appContext.getString(R.string.menu_item_accounts)
    )

    object Logout : MenuItemModel(
        "logout",
        ImageLoadable.Resource(R.drawable.ic_menu_logout),
        appContext.getString(R.string.logout)
    )

    /**
     * The id and title come straight from the page model. The icon is a URL image only when
     * iconUrl is present and null otherwise, so callers must handle an entry with no icon.
     */
    class ManagedPage(model: ManagedPageModel):MenuItemModel(
        model.id,
        model.iconUrl?.let { ImageLoadable.Url(it) },
        model.title
    )
}
