/*
 * Hosts the onboarding flow, opening with a splash fragment that fades in. On creation it draws
 * content behind a transparent status bar and offsets the toolbar and a spacer view by the system
 * status bar height. Hosted fragments call showBackButton, setIsLoadingBlocking and setScreenType
 * to switch the toolbar arrow, a blocking loader and the background theme. The dialog-fragment
 * navigation and bottom-menu hooks inherited from MvvmActivity are left empty here.
 */
package com.bribeno.connectplus.presentation.onBoarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.ActivityOnBoardingBinding
import com.bribeno.connectplus.mvvm.MvvmActivity
import com.bribeno.connectplus.mvvm.ScreenTransactionType
import com.bribeno.connectplus.presentation.base.StubViewModel
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.splash.SplashFragment
import com.bribeno.connectplus.utils.StatusBarStyle
import com.bribeno.connectplus.utils.setScreenStatusBarStyle
import kotlin.reflect.KClass

class OnBoardingActivity : MvvmActivity<ActivityOnBoardingBinding, StubViewModel>() {
    override val bindingInflater: (LayoutInflater) -> ActivityOnBoardingBinding = ActivityOnBoardingBinding::inflate
    override val viewModelClass: KClass<StubViewModel> = StubViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        setSupportActionBar(binding.toolbar)
        changeFragment(SplashFragment.create(), ScreenTransactionType.FADE)
    }

    override fun onBackPressed() {
        // The blocking loader is hidden first so it doesn't stay visible over the previous
        // fragment or while the activity closes.
        setIsLoadingBlocking(false)
        // With one back stack entry left, the activity finishes instead of popping it, so the
        // container is never left empty.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun changeFragment(fragment: DialogFragment) {
        //nothing
    }

    override fun isBottomMenuVisible(isVisible: Boolean) {
        //nothing
    }

    override fun setBottomMenuItemChecked(item: BottomNavigationMenuItem) {
        //nothing
    }

    private fun setupStatusBar() {
        // Draw the content behind a transparent status bar
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = ResourcesCompat.getColor(resources, android.R.color.transparent, null)
        // getIdentifier returns 0 when the system dimension is missing, so padding is only applied
        // for a positive id; for example, a 24dp status bar at density 3 gives 72px of top
        // padding.
        val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarHeightId > 0) {
            val height = resources.getDimensionPixelSize(statusBarHeightId)
            binding.toolbar.setPadding(0, height, 0, 0)
            // The cast requires spaceStatusBar to sit in a ConstraintLayout; assigning
            // layoutParams back makes the view request a new layout with the changed height.
            binding.spaceStatusBar.layoutParams = (binding.spaceStatusBar.layoutParams as ConstraintLayout.LayoutParams)
                .also { it.height = height }
        }
        setScreenStatusBarStyle(StatusBarStyle.LIGHT)
    }

    fun showBackButton(show: Boolean) {
        if (show) {
            // The arrow is tinted black to match the light style set in setupStatusBar;
            // setScreenType retints whatever icon is set when it runs.
            var icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_left_arrow_white, null)
            icon?.setTint(Color.BLACK)
            binding.toolbar.navigationIcon = icon
            binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        } else {
            binding.toolbar.navigationIcon = null
            // An empty listener replaces the earlier one, so a tap on the toolbar navigation area
            // no longer triggers onBackPressed.
            binding.toolbar.setNavigationOnClickListener { }
        }
    }

    fun setIsLoadingBlocking(isLoading: Boolean) {
        binding.isLoadingBlocking.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * BLUE gives a gradient background, dark status bar style and a white arrow; WHITE clears the
     * background and goes back to the light style with a black arrow.
     */
    fun setScreenType(type: ScreenType) {
        when (type) {
            ScreenType.BLUE -> {
                binding.backgroundContainer.background = ContextCompat
                    .getDrawable(this, R.drawable.background_blue_gradient)
                setScreenStatusBarStyle(StatusBarStyle.DARK)
                binding.toolbar.navigationIcon?.setTint(Color.WHITE)
            }
            ScreenType.WHITE -> {
                binding.backgroundContainer.background = null
                setScreenStatusBarStyle(StatusBarStyle.LIGHT)
                binding.toolbar.navigationIcon?.setTint(Color.BLACK)
            }
        }
    }

    enum class ScreenType {
        BLUE, WHITE
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, OnBoardingActivity::class.java))
        }
    }
}
