/*
 * Base activity: onCreate fetches the view model from Koin by class and optional parameters,
 * inflates the binding and shows its root, so both lateinit fields are usable only after onCreate.
 * It also carries out navigation requests. Fragments replace fragmentContainer's content and are
 * pushed on the back stack. Back presses either finish the activity or pop the stack and pass a
 * result to the fragment then shown.
 */
package com.bribeno.connectplus.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.bribeno.connectplus.R
import com.bribeno.connectplus.presentation.extensions.setScreenCaptureEnabled
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import kotlin.reflect.KClass

abstract class MvvmActivity<VB : ViewBinding, VM : ViewModel>: AppCompatActivity(), NavigationCallback {

    protected lateinit var viewModel: VM

    protected lateinit var binding: VB

    protected abstract val viewModelClass: KClass<VM>

    protected abstract val bindingInflater: (LayoutInflater) -> VB

    protected open val viewModelParameters: (() -> DefinitionParameters)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(clazz = viewModelClass, parameters = viewModelParameters)
        binding = bindingInflater(layoutInflater)

        setContentView(binding.root)
    }

    override fun toggleScreenCapture(isEnabled: Boolean) {
        window.setScreenCaptureEnabled(isEnabled)
    }

    /**
     * With popToRoot, entries up to and including the one tagged "root" are popped, and the new
     * fragment is pushed under that same tag, so it becomes the next root.
     */
    override fun changeFragment(
        fragment: Fragment,
        transitionType: ScreenTransactionType,
        popToRoot: Boolean
    ) {
        // Clear old stack
        if (popToRoot) {
            // TODO - add constant
            supportFragmentManager.popBackStack("root", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        val transaction = supportFragmentManager.beginTransaction()

        when (transitionType) {
            ScreenTransactionType.SLIDE -> transaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            // Zero resource ids give the transaction no custom animations.
            ScreenTransactionType.FADE -> transaction.setCustomAnimations(0, 0, 0, 0)
        }

        // Change screen
        transaction.replace(R.id.fragmentContainer, fragment)
        transaction.addToBackStack(
            // TODO - add constant
            if (popToRoot) "root" else fragment::class.java.canonicalName
        )

        transaction.commit()
    }

    /*** @param destinationTag used if want to go back exactly to this Fragment inside of BackstackEntries
      instead of simply going back in sequence */
    override fun doOnBackPressed(
        result: Any?,
        destinationTag: String?
    ) {
        // When a single entry remains, the activity finishes instead of popping it, so the first
        // pushed screen is never popped away.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            if (destinationTag == null) {
                supportFragmentManager.popBackStack()
            } else {
                // Flag 0 pops the entries above the tagged one and keeps that entry itself.
                supportFragmentManager.popBackStack(destinationTag, 0)
            }

            // popBackStack is asynchronous, so the lookup is posted to run after the pop. The
            // result goes to whichever MvvmFragment then sits in fragmentContainer, or is dropped.
            binding.root.post {
                (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? MvvmFragment<*, *>)
                    ?.onResultReceived(result)
            }
        }
    }
}
