/*
 * Full-screen, title-less alert fragment that shows a title, a body, a cancel button and an
 * optional coloured action button, all read from the arguments bundle built by newInstance. On
 * attach it takes the parent fragment, or the host context when there is no parent, as the
 * listener for the action click. Both the listener and the view binding are cleared on detach.
 */
package com.bribeno.connectplus.presentation.customViews

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.DialogCustomAlertBinding

/**
 * Argument keys shared by newInstance and onViewCreated.
 */
private const val TITLE_KEY = "TITLE_KEY"
private const val BODY_KEY = "BODY_KEY"
private const val ACTION_KEY = "ACTION_KEY"

class CustomAlertDialog : DialogFragment() {

    private var onAlertActionListener : OnAlertActionListener? = null
    private var binding: DialogCustomAlertBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment ?: context).let {
            // A host that does not implement OnAlertActionListener fails here with
            // IllegalArgumentException.
            require(it is OnAlertActionListener) { "context must be OnAlertActionListener" }
            onAlertActionListener = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NO_TITLE, R.style.DialogThemeSimple)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Stretches the window over the whole screen with a transparent background, so only
            // the inflated layout's own backgrounds show.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogCustomAlertBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns early when the binding has already been cleared.
        val binding = binding ?: return

        arguments?.getString(TITLE_KEY)?.let { binding.alertTitle.text = it }
        arguments?.getString(BODY_KEY)?.let { binding.alertBody.text = it }
        // Safe cast: a missing key, or a value of another type, leaves the action null and the
        // button hidden.
        val action = arguments?.get(ACTION_KEY).let { it as? CustomAlertAction }
        if (action == null) binding.customAction.visibility = View.GONE else {
            binding.customAction.visibility = View.VISIBLE
            binding.customAction.text = action.title
            binding.customAction.setOnClickListener {
                // The listener is notified before the dialog is dismissed and can read the id and
                // extra from the action.
                onAlertActionListener?.onAlertActionClicked(action)
                dismiss()
            }
            // Each type sets both the text colour and the ripple colour from its own colour
            // resource.
            when (action.type) {
                CustomAlertActionType.RED -> {
                    val color = ContextCompat.getColor(requireContext(), R.color.red_F53333)
                    binding.customAction.setTextColor(color)
                    binding.customAction.rippleColor = ColorStateList.valueOf(color)
                }
                CustomAlertActionType.GREEN -> {
                    val color = ContextCompat.getColor(requireContext(), R.color.green_4CD964)
                    binding.customAction.setTextColor(color)
                    binding.customAction.rippleColor = ColorStateList.valueOf(color)
                }
            }
        }

        // Cancel only dismisses and sends no callback.
        binding.cancelAction.setOnClickListener { dismiss() }
    }

    override fun onDetach() {
        super.onDetach()
        onAlertActionListener = null
        binding = null
    }

    companion object {
        fun newInstance(title: String, body: String, action: CustomAlertAction? = null) = CustomAlertDialog().apply {
            arguments = Bundle().apply {
                putString(TITLE_KEY, title)
                putString(BODY_KEY, body)
                // With no action the key is left out, which onViewCreated reads as hiding the
                // action button.
                if (action != null) putParcelable(ACTION_KEY, action)
            }
        }
    }

}
