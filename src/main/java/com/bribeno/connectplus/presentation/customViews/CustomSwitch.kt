/*
 * Wraps a switch in a labelled, tinted container. When on, the container takes the track tint and
 * the label shows onText at the start. When off, the tint is cleared and offText sits at the end.
 * Texts, tint, thumb colour and scale come from XML attributes at construction. User toggles
 * restyle the view and reach the registered listener, while setChecked changes state silently and
 * restyles only once attached.
 */
package com.bribeno.connectplus.presentation.customViews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.ViewCustomSwitchBinding
import com.bribeno.connectplus.utils.layoutInflater

class CustomSwitch @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewCustomSwitchBinding =
        ViewCustomSwitchBinding.inflate(context.layoutInflater, this, true)
    private var listener: ((CompoundButton, Boolean) -> Unit)? = null
    /**
     * True only while setChecked runs, so the switch's own listener ignores that change.
     */
    private var selfChange = false

    var onText = "On"
    var offText = "Off"
    var trackOnTint = ContextCompat.getColor(context, R.color.secondary_color)

    init {
        setup()
    }

    fun setOnCheckedChangeListener(listener: (CompoundButton, Boolean) -> Unit) {
        this.listener = listener
    }

    fun isChecked() = binding.sw.isChecked

    fun setChecked(value: Boolean) {
        if (isChecked() == value) return
        selfChange = true
        binding.sw.isChecked = value
        selfChange = false
        // Before attachment the restyle is left to onAttachedToWindow, which reads the state
        // current at that time.
        if (isAttachedToWindow) updateUI(value)
    }

    private fun setup() {
        binding.sw.setOnCheckedChangeListener { button, checkState ->
            if (selfChange) return@setOnCheckedChangeListener
            updateUI(checkState)
            listener?.invoke(button, checkState)
        }

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomSwitch,
            0,
            0
        ).apply {
            try {
                onText = getString(R.styleable.CustomSwitch_onText) ?: onText
                offText = getString(R.styleable.CustomSwitch_offText) ?: offText
                // -1 marks the attribute as unset; any other colour replaces the default.
                trackOnTint =
                    getColor(R.styleable.CustomSwitch_trackOnTint, -1).takeIf { it != -1 }
                        ?: trackOnTint
                getResourceId(R.styleable.CustomSwitch_switchThumbTint, -1).takeIf { it != -1 }?.let {
                    val thumbTint = ContextCompat.getColor(context, it)
                    // Disabled, checked and default states all map to the same colour, so the
                    // thumb keeps one tint in every state.
                    val thumbColorStates = ColorStateList(
                        arrayOf(
                            intArrayOf(-android.R.attr.state_enabled),
                            intArrayOf(
                                android.R.attr.state_checked
                            ),
                            intArrayOf()
                        ),
                        intArrayOf(thumbTint, thumbTint, thumbTint)
                    )
                    DrawableCompat.setTintList(binding.sw.thumbDrawable, thumbColorStates)
                }
                // Both scales default to 1, leaving the switch at its natural size.
                binding.sw.scaleX =
                    getFloat(R.styleable.CustomSwitch_switchXScale, 1f)
                binding.sw.scaleY =
                    getFloat(R.styleable.CustomSwitch_switchYScale, 1f)
            } finally {
                // Recycled in finally so the typed array is released even if a lookup throws.
                recycle()
            }
        }
    }

    private fun updateUI(isChecked: Boolean) {
        if (isChecked) {
            binding.root.backgroundTintList = ColorStateList.valueOf(trackOnTint)
            binding.isSwitchOn.apply {
                textAlignment = TEXT_ALIGNMENT_VIEW_START
                text = onText
            }
        } else {
            binding.root.backgroundTintList = null
            binding.isSwitchOn.apply {
                textAlignment = TEXT_ALIGNMENT_VIEW_END
                text = offText
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted to the next pass of the message queue; it uses the state at that moment,
        // including any set before attachment.
        binding.root.post {
            updateUI(isChecked())
        }
    }
}
