/*
 * Single host activity that owns the toolbar, the status bar spacer and the bottom navigation, and
 * lets screens configure them through ToolbarOwner. onCreate sets up the status bar, toolbar and
 * skin, connects bottom navigation to changeFragment and starts collecting the view model's state
 * and events. A push notification passed through start is forwarded to the view model on first
 * creation and with every new intent.
 */
package com.bribeno.connectplus.presentation.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.ActivityMainBinding
import com.bribeno.connectplus.domain.interactor.notifications.PushNotification
import com.bribeno.connectplus.mvvm.MvvmActivity
import com.bribeno.connectplus.presentation.customViews.ToolbarHelper
import com.bribeno.connectplus.presentation.customViews.ToolbarStyle
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.FlowObserver
import com.bribeno.connectplus.utils.setScreenStatusBarStyle
import kotlin.reflect.KClass

class MainActivity : MvvmActivity<ActivityMainBinding, MainViewModel>(), ToolbarOwner {

    override val bindingInflater: (LayoutInflater) -> ActivityMainBinding = ActivityMainBinding::inflate
    override val viewModelClass: KClass<MainViewModel> = MainViewModel::class

    private lateinit var toolbarHelper: ToolbarHelper
    private lateinit var bottomNavigationHelper: BottomNavigationHelper
    /**
     * The last style from configure, which applyTheme applies again after a theme change; when it
     * is null, the toolbar style is left as it was.
     */
    private var toolbarStyle: ToolbarStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        setSupportActionBar(binding.toolbar)
        toolbarHelper = ToolbarHelper(this, binding.toolbar, binding.spaceStatusBar)
        ApplicationSkin.applySkin(this, binding.root)
        ApplicationSkin.applySkinToBottomNavigationView(resources, binding.bottomNavigation)

        // A bottom navigation choice opens its screen through changeFragment with popToRoot set.
        bottomNavigationHelper = BottomNavigationHelper(this, binding.bottomNavigation) {
            changeFragment(it, popToRoot = true)
        }
        bottomNavigationHelper.composeMenu()

        FlowObserver(this, viewModel.stateFlow, MainActivityObserveInlinedObserveInLifecycleClosure(this))
        FlowObserver(this, viewModel.eventsFlow, MainActivityObserveInlinedObserveInLifecycleClosure2(this))

        // Skipped on recreation, where the same launch intent would otherwise be processed a
        // second time.
        if (savedInstanceState == null) handlePushNotification(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An activity that is already running gets later notifications here instead of in
        // onCreate.
        handlePushNotification(intent)
    }

    private fun handlePushNotification(intent: Intent?) {
        // Intents without the extra, such as the one from start(context), do nothing.
        intent?.getParcelableExtra<PushNotification>(EXTRA_PUSH_NOTIFICATION)
            ?.let { viewModel.processPushNotification(it) }
    }

    private fun setupStatusBar() {
        // Draw the content behind a transparent status bar
        window.statusBarColor = ResourcesCompat.getColor(resources, android.R.color.transparent, null)
        // getIdentifier returns 0 when the dimension is not found; the spacer then keeps the
        // height from its layout.
        val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarHeightId > 0) {
            // Assigning layoutParams back makes the spacer lay out again with the status bar
            // height.
            binding.spaceStatusBar.layoutParams = (binding.spaceStatusBar.layoutParams as ConstraintLayout.LayoutParams)
                .also { it.height = resources.getDimensionPixelSize(statusBarHeightId) }
        }
    }

    internal fun applyTheme(theme: ApplicationSkin.AppTheme) {
        // The whole view tree is reskinned only when setCurrentColorScheme returns true, while the
        // bottom navigation and the toolbar style are refreshed every time.
        if (ApplicationSkin.setCurrentColorScheme(theme)) {
            ApplicationSkin.applySkin(this, binding.root)
        }
        ApplicationSkin.applySkinToBottomNavigationView(resources, binding.bottomNavigation)
        toolbarStyle?.let { toolbarHelper.setStyle(it) }
    }

    override fun configure(configuration: ToolbarOwner.Configuration) {
        binding.toolbar.isVisible = configuration.toolbarVisible
        binding.toolbar.setIsIconVisible(configuration.toolbarImageVisible)
        binding.spaceStatusBar.isVisible = configuration.statusBarVisible
        toolbarStyle = configuration.toolbarStyle
        configuration.statusBarStyle?.let { setScreenStatusBarStyle(it) }
        // A null title clears the toolbar title.
        setTitle(configuration.toolbarTitle ?: "")

        if (configuration.hasBackButton) {
            binding.toolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_left_arrow_white, null)
            binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        } else {
            // Removing the icon also hides the navigation button.
            binding.toolbar.navigationIcon = null
        }
        // A null style leaves the toolbar as it was.
        configuration.toolbarStyle?.let { toolbarHelper.setStyle(it) }
    }

    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun isBottomMenuVisible(isVisible: Boolean) {
        binding.bottomNavigation.isVisible = isVisible
    }

    override fun setBottomMenuItemChecked(item: BottomNavigationMenuItem) {
        bottomNavigationHelper.setSelectedItem(item)
    }

    override fun changeFragment(fragment: DialogFragment) {
        // The class's canonical name is used as the fragment tag.
        fragment.show(supportFragmentManager, fragment::class.java.canonicalName)
    }

    companion object {
        /**
         * The same key puts the notification into the intent in start and reads it back in
         * handlePushNotification.
         */
        private const val EXTRA_PUSH_NOTIFICATION = "extra.push_notification"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context, notification: PushNotification) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .putExtra(EXTRA_PUSH_NOTIFICATION, notification)
            )
        }
    }
}
