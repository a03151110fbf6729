/*
 * Shows a dialog listing items that can each be ticked, with a button that ticks or clears them
 * all, and returns the list to a host. newInstance packs a title and the items into the arguments.
 * onViewCreated wires the buttons, the list and the observers, then hands the items to
 * MultipleSelectionViewModel, whose posted changes redraw the rows and the button label. Only the
 * finish button reports back, through the callback found in onAttach.
 */
package com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.DialogMultipleSelectionBinding
import com.bribeno.connectplus.presentation.customViews.itemDecorators.DividerDecorator
import com.bribeno.connectplus.utils.ApplicationSkin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

private const val SELECTABLE_ITEMS_LIST_KEY = "SELECTABLE_ITEMS_LIST_KEY"
private const val TITLE_KEY = "TITLE_KEY"

class MultipleSelectionDialog : DialogFragment() {

    /**
     * Set only between onCreateView and onDestroy and null outside that span, so code that reads
     * it must check for null.
     */
    private var binding: DialogMultipleSelectionBinding? = null

    /**
     * Koin resolves this on first access, which happens when observe runs inside onViewCreated.
     */
    private val viewModel: MultipleSelectionViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }

    private lateinit var itemsAdapter: ItemSelectionAdapter

    private var callback: ItemSelectionCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment takes precedence over the hosting context, so a dialog added through a
        // child fragment manager reports to that fragment.
        val target = parentFragment ?: context

        // A host without the callback crashes on attach instead of silently losing the result.
        if (target !is ItemSelectionCallback) {
            throw IllegalArgumentException("Context must implement MultipleSelectionCallback")
        }

        callback = target
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Gives full width and content height, with a transparent window background so only
            // the inflated layout draws.
            it.window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogMultipleSelectionBinding.inflate(inflater, container, false).also {
            binding = it
            ApplicationSkin.applySkin(requireContext(), it.root)
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding ?: return

        setupControls(binding)
        setupRecyclerView(binding)
        observe(binding)

        arguments?.getString(TITLE_KEY)?.let { binding.titleLabel.text = it }

        // Items reach the view model only when the stored array casts to the model array type,
        // copied into a mutable list; otherwise the list stays unset and getCurrentList returns
        // empty.
        arguments?.getParcelableArray(SELECTABLE_ITEMS_LIST_KEY)?.let {
            (it as? Array<SelectableItemModel>)?.let {
                viewModel.setItems(items = it.toMutableList())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dropping both references stops the dialog from holding the host or the old view tree
        // after it is destroyed.
        callback = null
        binding = null
    }

    /**
     * Controls
     * ----------------------------------------------------------------------------------------*/

    private fun setupControls(binding: DialogMultipleSelectionBinding) {
        binding.closeAction.setOnClickListener { dismiss() }

        binding.finishAction.setOnClickListener {
            // The view model mutates this same list in place, so the callback sees every toggle
            // made so far.
            callback?.onSelectionFinished(list = viewModel.getCurrentList())
            dismiss()
        }

        binding.selectAllAction.setOnClickListener { viewModel.selectOrDeselectAll() }
    }

    /**
     * RecyclerView
     * ----------------------------------------------------------------------------------------*/

    private fun setupRecyclerView(binding: DialogMultipleSelectionBinding) {
        // Row clicks go straight to the view model, and the adapter redraws only when the posted
        // list comes back through observe.
        itemsAdapter = ItemSelectionAdapter(clickListener = { viewModel.toggleItem(it) })

        binding.groupsList.apply {
            adapter = itemsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_grey)?.let {
                addItemDecoration(DividerDecorator(drawable = it))
            }
        }
    }

    private fun observe(binding: DialogMultipleSelectionBinding) = with(viewModel) {
        items.observe(viewLifecycleOwner) { itemsAdapter.setItems(it) }
        isSelectAll.observe(viewLifecycleOwner) {
            // True means the next press selects everything, so the label reads select all; false
            // shows deselect all.
            binding.selectAllAction.text = if (it) getString(R.string.label_select_all) else getString(R.string.label_deselect_all)
        }
    }

    companion object {

        fun newInstance(title: String, list: Array<SelectableItemModel>): MultipleSelectionDialog =
            MultipleSelectionDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putParcelableArray(SELECTABLE_ITEMS_LIST_KEY, list)
                }
            }
    }
}
