/*
 * Holds the dialog's items in LiveData and keeps the choice to at most one item by clearing any
 * other selected item when one is toggled.
 */
package com.bribeno.connectplus.presentation.customViews.singleSelectionDialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bribeno.connectplus.presentation.base.BaseViewModel
import com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog.SelectableItemModel

class SingleSelectionViewModel : BaseViewModel() {
    private val _items = MutableLiveData<List<SelectableItemModel>>()
    val items: LiveData<List<SelectableItemModel>> get() = _items

    fun setItems(items: List<SelectableItemModel>) {
        // postValue delivers on the main thread later, so items read right after this call may
        // still be the old list.
        _items.postValue(items)
    }

    /**
     * With A selected, tapping B clears A and selects B, while tapping A again leaves nothing
     * selected. The call does nothing before any list is set, and first throws if the id is
     * missing.
     */
    fun toggleItem(item: SelectableItemModel) {
        _items.value?.also {
            // Deselect the previous choice so at most one item stays selected
            val currentSelected = it.find { item -> item.isSelected }
            if (currentSelected != null && currentSelected.id != item.id) {
                currentSelected.isSelected = false
            }

            val selectedItem = it.first {
                it.id == item.id
            }
            selectedItem.isSelected = !item.isSelected

            // Posts the same list instance after changing its items, and observers still receive
            // it.
            _items.postValue(it)
        }
    }

    /**
     * Returns an empty list until the first posted list arrives.
     */
    fun getCurrentList(): List<SelectableItemModel> {
        return _items.value ?: emptyList()
    }
}
