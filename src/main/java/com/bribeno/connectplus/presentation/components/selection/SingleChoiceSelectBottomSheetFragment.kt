/*
 * Shows a bottom sheet listing the items given to create and returns the one the user taps as a
 * fragment result. create stores the request id and items in the arguments, and onViewCreated
 * reads them back into a SingleChoiceSelectAdapter. onItemClicked publishes the chosen item with
 * toBundle under the request id, then dismisses the sheet. The receiver reads the item back with
 * fromBundle.
 */
package com.bribeno.connectplus.presentation.components.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bribeno.connectplus.databinding.FragmentBottomSheetSingleChoiceSelectBinding
import com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog.SelectableItemModel
import com.bribeno.connectplus.utils.ApplicationSkin

/**
 * A [BottomSheetDialogFragment] that only allows choosing one item provided by [ARGS_ITEMS_KEY].
 */
class SingleChoiceSelectBottomSheetFragment : BottomSheetDialogFragment(),SingleChoiceSelectAdapter.Listener {

  /**
   * The binding is valid only between onCreateView and onDestroyView. Reading it outside that
   * window throws, because _binding is null then.
   */
  private val binding: FragmentBottomSheetSingleChoiceSelectBinding get() = _binding!!
  private var _binding: FragmentBottomSheetSingleChoiceSelectBinding? = null
  private var requestId: String? = null
  
    override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBottomSheetSingleChoiceSelectBinding.inflate(inflater, container, false)

        ApplicationSkin.applySkin(requireContext(), binding.root)

        return binding.root
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requestId = requireArguments().getString(ARGS_REQUEST_ID_KEY)
    // The items list is required. Arguments built by create always contain it; otherwise the !!
    // throws.
    val models = requireArguments().getParcelableArrayList<SelectableItemModel>(
      /* key = */
      ARGS_ITEMS_KEY,
    )!!

    val adapter = SingleChoiceSelectAdapter(this)
    binding.recyclerView.adapter = adapter
    adapter.submitList(models.toList())
  }

  override fun onDestroyView() {
    // _binding is cleared so the destroyed view hierarchy is not held while the fragment itself
    // lives on.
    _binding = null
    super.onDestroyView()
  }

    companion object {

        const val REQUEST_ID_KEY = "single_choice_item_selected"

        private const val ARGS_REQUEST_ID_KEY = "args.request_id"
        private const val ARGS_ITEMS_KEY = "args.items"
        private const val ARGS_SELECTED_ITEM_KEY = "args.selected_item"

        private fun toBundle(item: SelectableItemModel): Bundle = bundleOf(ARGS_SELECTED_ITEM_KEY to item)

    /**
     * Returns null when the bundle has no item under ARGS_SELECTED_ITEM_KEY.
     */
    fun fromBundle(bundle: Bundle): SelectableItemModel? {
      return bundle.getParcelable(ARGS_SELECTED_ITEM_KEY)
    }

    /**
     * Provide a new instance of [SingleChoiceSelectBottomSheetFragment] with the [items].
     *
     * @param items The items that can be single choice selected.
     * @param requestId The unique id of the request that will be notified
     * on [SingleChoiceSelectBottomSheetFragment.REQUEST_ID_KEY] Request result.
     */
    fun create(
      items: List<SelectableItemModel>,
      requestId: String,
    ): SingleChoiceSelectBottomSheetFragment {
      return SingleChoiceSelectBottomSheetFragment().apply {
        arguments = bundleOf(
          ARGS_REQUEST_ID_KEY to requestId,
          ARGS_ITEMS_KEY to ArrayList<SelectableItemModel>(items),
        )
      }
    }
  }

    override fun onItemClicked(model: SelectableItemModel) {
        // Without a request id in the arguments the result goes to REQUEST_ID_KEY. Receivers must
        // therefore listen on the same id they passed to create.
        setFragmentResult(
            requestKey = requestId ?: REQUEST_ID_KEY,
            result = toBundle(model),
        )
        dismiss()
    }
}
