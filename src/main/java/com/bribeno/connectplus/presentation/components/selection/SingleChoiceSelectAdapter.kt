/*
 * Lists SelectableItemModel entries as dropdown-style rows, each showing its name and a check mark
 * when the model is marked selected. Clicks go to the Listener with the bound model. The adapter
 * never changes which item is selected itself, so a new list must be submitted for the check mark
 * to move.
 */
package com.bribeno.connectplus.presentation.components.selection

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.TextInputLayoutDropdownItemBinding
import com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog.SelectableItemModel
import com.bribeno.connectplus.utils.layoutInflater

class SingleChoiceSelectAdapter(
    private val listener: Listener,
) : ListAdapter<SelectableItemModel, SingleChoiceSelectAdapter.ItemViewHolder>(SelectableItemModelDiffCallback()) {

    interface Listener {

        fun onItemClicked(model: SelectableItemModel)
    }

    /**
     * The [SingleChoiceSelectAdapter] item [RecyclerView.ViewHolder].
     */
    class ItemViewHolder(
        private val binding: TextInputLayoutDropdownItemBinding,
        private val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Bind the [model] to the View [binding].
         *
         * @param model The [SelectableItemModel] to bind.
         */
        fun bind(model: SelectableItemModel) {
            with(binding) {
                // When isVisible is false the view is set to GONE, so unselected rows give up the
                // check mark's space.
                icChecked.isVisible = model.isSelected
                name.text = model.name

                // The listener is reset on every bind so a reused holder reports its current
                // model.
                root.setOnClickListener {
                    listener.onItemClicked(
                        model = model,
                    )
                }
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = TextInputLayoutDropdownItemBinding.inflate(
            /* inflater = */
            parent.context.layoutInflater,
            /* parent = */
            parent,
            /* attachToParent = */
            false,
        )

        return ItemViewHolder(
            binding = binding,
            listener = listener,
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
