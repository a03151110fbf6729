package com.bribeno.connectplus

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.skydoves.powermenu.PowerMenuItem
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** MainActivity of a signed-in member of [organization], driven through its views (blog, documents, resources tests). */
class ContentScreens(backend: Backend, organization: Organization) {
    /**
     * Built only after sign-in and account sync, so the activity starts as a signed-in member.
     */
    val activity: MainActivity

    init {
        val user = backend.member(organization)
        backend.signIn(user)
        // The sync runs before the activity exists, so its first screens read a filled account.
        runBlocking { AppComponent.koin.get<SyncAccountUseCase>().execute(Unit) }
        RuntimeEnvironment.setQualifiers("+h1000dp") // a tall screen: every row of a short list is laid out
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private val root: View get() = activity.window.decorView

    fun bottomTab(item: BottomNavigationMenuItem) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item.id
        // Runs the queued work so that the tab's screen is in place when this returns.
        ShadowLooper.idleMainLooper()
    }

    /** Opens the Menu tab and taps its entry [name]. */
    fun menuEntry(name: String) {
        bottomTab(BottomNavigationMenuItem.MENU)
        // Menu entries may arrive after the tab shows, so this waits until the entry can be
        // scrolled to.
        waitUntil { scrolledTo(name) }
        click(name)
    }

    /** Scrolls the list on screen until [text] shows; false when it never does. */
    fun scrolledTo(text: String): Boolean {
        val list = activity.findViewById<RecyclerView?>(R.id.recycler_view) ?: return false
        // Takes at most 20 half-screen steps and stops early once the list cannot scroll further.
        repeat(20) {
            if (shown(text) != null) return true
            if (!list.canScrollVertically(1)) return false
            list.scrollBy(0, list.height / 2)
            ShadowLooper.idleMainLooper()
        }
        return false
    }

    /** The title the toolbar shows. */
    fun toolbarTitle(): String = views(activity.findViewById(R.id.toolbar)).filterIsInstance<TextView>().joinToString("") { it.text }

    /** Texts of the views [textId] in the rows of the list on screen. */
    fun rows(textId: Int): List<String> {
        val list = activity.findViewById<RecyclerView?>(R.id.recycler_view) ?: return emptyList()
        // Only rows laid out right now are read, which is why init sets a tall screen.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(textId)?.text?.toString() }
    }

    /** The row of the list on screen whose text [textId] is [text]. */
    fun row(textId: Int, text: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Throws when no row on screen has that text.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView?>(textId)?.text?.toString() == text }
    }

    /** Types [query] into the toolbar's search and submits it. */
    fun search(query: String) {
        val item = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search_item)
        item.expandActionView()
        val input = item.actionView!!.findViewById<EditText>(R.id.searchTextInput)
        input.setText(query)
        // Submits the query once, as the keyboard's search key does, rather than per typed
        // character.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** Taps the toolbar action [actionId] and, in the menu it opens, the entry [title]. */
    fun chooseFromToolbarMenu(actionId: Int, title: String) {
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(actionId, 0)
        ShadowLooper.idleMainLooper()
        // The toolbar action opens a popup window, and the first ListView in it holds the entries.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = views(popup.contentView).filterIsInstance<ListView>().first()
        // Entries are matched by exact title; this throws if none matches.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as PowerMenuItem).title == title }
        list.performItemClick(list.getChildAt(position), position, position.toLong())
        ShadowLooper.idleMainLooper()
    }

    /**
     * Matches exact text on shown TextViews only; hidden views are ignored.
     */
    fun shown(text: String): TextView? = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } as TextView?

    /** Taps the shown text [text] (the nearest clickable view holding it). */
    fun click(text: String) {
        var view: View = shown(text) ?: error("No \"$text\" on screen")
        // Climbs to the nearest ancestor with a click listener. Past the root it fails with a cast
        // error, since the decor view's parent is not a View.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Returns this view and all of its descendants, depth first, each parent before its children.
     */
    fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Lets the main looper run while IO work finishes, until [condition] holds. */
    fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        // The timeout is wall-clock, 15 s by default. On timeout the failure lists the texts on
        // screen.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out; on screen: " + views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text })
            // The 20 ms pause lets background IO threads post their results between looper runs.
            Thread.sleep(20)
        }
    }
}
