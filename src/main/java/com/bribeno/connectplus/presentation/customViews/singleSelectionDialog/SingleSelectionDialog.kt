/*
 * Shows a list of items in a dialog where the user picks one, then hands the resulting list to a
 * callback taken from the parent fragment or host context. newInstance packs the title and items
 * into the arguments, and onViewCreated unpacks them into the view model. The view model's
 * LiveData feeds the adapter, and row taps go back to the view model's toggleItem. The finish
 * action passes the view model's current list to the callback and dismisses, while the close
 * action dismisses without calling it. The binding and callback are kept until onDestroy clears
 * them.
 */
package com.bribeno.connectplus.presentation.customViews.singleSelectionDialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.DialogMultipleSelectionBinding
import com.bribeno.connectplus.presentation.customViews.itemDecorators.DividerDecorator
import com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog.ItemSelectionAdapter
import com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog.ItemSelectionCallback
import com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog.SelectableItemModel
import com.bribeno.connectplus.utils.ApplicationSkin
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Keys written by newInstance and read back in onViewCreated, so both sides must use the same
 * constants.
 */
private const val SELECTABLE_ITEMS_LIST_KEY = "SELECTABLE_ITEMS_LIST_KEY"
private const val TITLE_KEY = "TITLE_KEY"

class SingleSelectionDialog : DialogFragment() {

    private var binding: DialogMultipleSelectionBinding? = null
    private lateinit var itemsAdapter: ItemSelectionAdapter

    private val viewModel: SingleSelectionViewModel by viewModel()

    companion object {
        // Passing the items through arguments, not a constructor, lets the framework restore them
        // when it recreates the fragment.
        fun newInstance(title: String, list: Array<SelectableItemModel>) : SingleSelectionDialog {
            return SingleSelectionDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putParcelableArray(SELECTABLE_ITEMS_LIST_KEY, list)
                }
            }
        }
    }

    private var callback: ItemSelectionCallback? = null

    /**
     * If the parent fragment exists but lacks the callback, the host context is not tried and
     * attaching fails with an exception.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment, when present, takes precedence over the host context
        callback = when (val target = parentFragment ?: context) {
            is ItemSelectionCallback -> target
            else -> throw IllegalArgumentException("Context must implement MultipleSelectionCallback")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Removes the window title so only the inflated layout is drawn; requestFeature has to
            // run before the dialog's content is set.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Stretches the window to full width and clears its background, so the layout's own
            // background and corners are what shows.
            window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMultipleSelectionBinding.inflate(inflater, container, false)
        ApplicationSkin.applySkin(requireContext(), binding!!.root)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns early without setting up anything if the view was not inflated.
        val currentBinding = binding ?: return

        setupControls(currentBinding)
        setupRecyclerView(currentBinding)
        observe()

        arguments?.getString(TITLE_KEY)?.also {
            currentBinding.titleLabel.text = it
        }

        // Items reach the view model only if the stored array casts to SelectableItemModel;
        // otherwise the list stays empty.
        arguments
            ?.getParcelableArray(SELECTABLE_ITEMS_LIST_KEY)
            ?.let { it as? Array<SelectableItemModel> }
            ?.toMutableList()
            ?.also {
                viewModel.setItems(it)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
        binding = null
    }

    private fun setupControls(binding: DialogMultipleSelectionBinding) {
        // This dialog reuses the multiple-selection layout, so the select-all control is blanked
        // and disabled.
        binding.selectAllAction.text = ""
        binding.selectAllAction.isEnabled = false

        binding.closeAction.setOnClickListener {
            dismiss()
        }

        binding.finishAction.setOnClickListener {
            // Sends every item, selected or not, and the receiver reads isSelected to find the
            // choice.
            callback?.onSelectionFinished(viewModel.getCurrentList())
            dismiss()
        }
    }

    private fun setupRecyclerView(binding: DialogMultipleSelectionBinding) {
        // Taps only update the view model; the list redraws when the items LiveData emits.
        itemsAdapter = ItemSelectionAdapter {
            viewModel.toggleItem(it)
        }

        binding.groupsList.apply {
            adapter = itemsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_grey)?.let {
                addItemDecoration(DividerDecorator(it))
            }
        }
    }

    private fun observe() {
        // itemsAdapter must already exist here, which is why setupRecyclerView runs before observe
        // in onViewCreated.
        viewModel.items.observe(viewLifecycleOwner) {
            itemsAdapter.setItems(it)
        }
    }
}
