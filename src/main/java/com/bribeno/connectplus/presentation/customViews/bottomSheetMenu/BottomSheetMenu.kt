/*
 * Shows a list of BottomMenuItem entries in a bottom sheet dialog and reports the chosen one to a
 * host. newInstance stores the items in arguments, and onAttach resolves the host callback.
 * onViewCreated builds the adapter and only then loads the items into it. A tap forwards the item
 * to the callback and dismisses the sheet, and onDetach drops the callback and binding.
 */
package com.bribeno.connectplus.presentation.customViews.bottomSheetMenu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.DialogBottomSheetMenuBinding
import com.bribeno.connectplus.presentation.customViews.itemDecorators.DividerDecorator

const val MENU_LIST_KEY = "MENU_LIST_KEY"

class BottomSheetMenu : BottomSheetDialogFragment() {
    private lateinit var menuAdapter: BottomSheetAdapter
    private var binding: DialogBottomSheetMenuBinding? = null
    private var callback: BottomSheetMenuCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the attaching context. Whichever is chosen must
        // implement BottomSheetMenuCallback, or attaching throws.
        val host = parentFragment ?: context
        if (host !is BottomSheetMenuCallback) {
            throw IllegalArgumentException("Context must implement BottomSheetMenuCallback")
        }
        callback = host
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogBottomSheetMenuBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first because menuAdapter is lateinit and is read just below.
        setupRecyclerView()

        arguments?.let {
            val menuList = it.getParcelableArray(MENU_LIST_KEY) as? Array<BottomMenuItem>
            // With no arguments or no matching array, the list stays empty.
            menuList?.let { menuAdapter.menu = it.toMutableList() }
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
        binding = null
    }

    private fun setupRecyclerView() {
        menuAdapter = BottomSheetAdapter { item ->
            callback?.onBottomMenuItemSelected(item)
            dismiss()
        }

        binding?.rvBottomSheetMenu?.apply {
            adapter = menuAdapter
            layoutManager = LinearLayoutManager(requireContext())

            val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_grey)
            divider?.let {
                addItemDecoration(DividerDecorator(it))
            }
        }
    }

    companion object {
        fun newInstance(menu: Array<BottomMenuItem>): BottomSheetMenu =
            BottomSheetMenu().apply {
                arguments = Bundle().apply {
                    putParcelableArray(MENU_LIST_KEY, menu)
                }
            }
    }
}
