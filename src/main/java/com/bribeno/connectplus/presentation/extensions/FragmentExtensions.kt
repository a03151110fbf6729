/*
 * Fragment shortcuts that reach the host onboarding activity and resolve color resources.
 */
package com.bribeno.connectplus.presentation.extensions

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity

fun Fragment.onBoardingActivity() : OnBoardingActivity? {
    // The safe cast gives null when the fragment is detached or hosted by another activity.
    return activity as? OnBoardingActivity
}

fun Fragment.getColorCompat(@ColorRes colorRes: Int): Int {
    // requireContext throws if the fragment is not attached.
    return ContextCompat.getColor(requireContext(), colorRes)
}
