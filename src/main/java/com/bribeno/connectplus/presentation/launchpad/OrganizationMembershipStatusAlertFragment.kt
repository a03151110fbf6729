/*
 * Full-screen dialog that explains an organization's membership status with an image, a title and
 * a description chosen from the status. The status travels as its enum ordinal in the fragment
 * arguments: create sets it and onViewCreated decodes it. When the description contains the word
 * email, that word becomes a red, underlined link that calls goToEmail on the host activity. The
 * view binding is held only between onCreateView and onDestroyView.
 */
package com.bribeno.connectplus.presentation.launchpad

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.FragmentOrganizationMembershipStatusAlertBinding
import com.bribeno.connectplus.domain.model.OrganizationMembershipStatus
import com.bribeno.connectplus.presentation.components.organization.descResId
import com.bribeno.connectplus.presentation.components.organization.imageResId
import com.bribeno.connectplus.presentation.components.organization.titleResId
import com.bribeno.connectplus.presentation.extensions.getColorCompat
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.goToEmail

class OrganizationMembershipStatusAlertFragment: DialogFragment() {

    companion object {
        private const val TYPE_ARGS_KEY = "args.type"

        /**
         * Stores the ordinal rather than the enum, so create and onViewCreated depend on the same
         * constant order.
         */
        fun create(status: OrganizationMembershipStatus) = OrganizationMembershipStatusAlertFragment().apply {
            arguments = bundleOf(
                TYPE_ARGS_KEY to status.ordinal
            )
        }
    }

    private var binding: FragmentOrganizationMembershipStatusAlertBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to full width and height. When there is no dialog or window,
        // this does nothing.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrganizationMembershipStatusAlertBinding.inflate(inflater, container, false).also {
            ApplicationSkin.applySkin(requireContext(), it.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key reads as 0 and picks the first constant. An ordinal outside the enum's
        // range throws.
        val type = OrganizationMembershipStatus.values()[requireArguments().getInt(TYPE_ARGS_KEY)]
        binding?.apply {
            type.imageResId()?.let(image::setImageResource)
            title.setText(type.titleResId())
            type.descResId()?.let { resId ->
                val desc = title.context.getString(resId)
                // The match is case-sensitive, and only the first occurrence of email is turned
                // into a link.
                if (desc.contains("email")) {
                    description.setUpDescriptionWithMailLink(desc)
                } else {
                    description.setText(desc)
                }
            }
            close.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun TextView.setUpDescriptionWithMailLink(description: String) {
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the press colour.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
        val emailStartIndex = description.indexOf("email")
        // 5 is the length of email. For "Write to email us", the start is 9 and the end is 14,
        // which leaves the prefix "Write to " and the suffix " us".
        val emailEndIndex = emailStartIndex + 5

        val string = SpannableStringBuilder()
        string.append(description.substring(0, emailStartIndex))
        run {
            val start = string.length
            string.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    activity?.goToEmail()
                    widget.invalidate()
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, string.length, string.run {
                append("email")
                length
            }, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The colour and underline cover the same range as the click span and use the start
            // captured before the append.
            string.setSpan(ForegroundColorSpan(getColorCompat(R.color.red_FF0000)), start, string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            string.setSpan(UnderlineSpan(), start, string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        string.append(description.substring(emailEndIndex))
        text = SpannedString(string)
    }
}
