/*
 * Hosts the launchpad screen. On a fresh start the activity places a LaunchpadFragment in its
 * container and, if the launching intent asks for it, shows the first-registration dialog. Callers
 * open it through start, which stores the flag as an intent extra that onCreate reads back.
 */
package com.bribeno.connectplus.presentation.launchpad

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.ActivityLaunchpadBinding
import com.bribeno.connectplus.mvvm.MvvmActivity
import com.bribeno.connectplus.presentation.base.StubViewModel
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.utils.showFirstRegisteredDialog
import kotlin.reflect.KClass

class LaunchpadActivity :
    MvvmActivity<ActivityLaunchpadBinding, StubViewModel>() {

    override val bindingInflater: (LayoutInflater) -> ActivityLaunchpadBinding =
        ActivityLaunchpadBinding::inflate

    override val viewModelClass: KClass<StubViewModel> = StubViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra defaults to false, so plain launches never show the dialog.
        val isFirstRegistered: Boolean = intent.getBooleanExtra(IS_FIRST_REGISTERED_KEY, false)

        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, and replacing it again would create a new one in its place.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(R.id.container, LaunchpadFragment.create())
        }

        // The savedInstanceState check keeps the dialog from being shown again after recreation,
        // since the same intent still carries true.
        if (isFirstRegistered && savedInstanceState == null) {
            showFirstRegisteredDialog()
        }
    }

    /**
     * These overrides are empty, so calls to them have no effect on this screen.
     */
    override fun changeFragment(fragment: DialogFragment) {}

    override fun isBottomMenuVisible(isVisible: Boolean) {}

    override fun setBottomMenuItemChecked(item: BottomNavigationMenuItem) {}

    companion object {
        private const val IS_FIRST_REGISTERED_KEY = "args.is_first_registered"

        @JvmStatic
        fun start(context: Context, isFirstRegistered: Boolean = false) {
            val intent = Intent(context, LaunchpadActivity::class.java)
                .putExtra(IS_FIRST_REGISTERED_KEY, isFirstRegistered)
            context.startActivity(intent)
        }
    }
}
