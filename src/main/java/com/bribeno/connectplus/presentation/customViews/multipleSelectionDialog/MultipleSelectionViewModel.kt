/*
 * Holds the item list and the select-all flag for the selection dialog as LiveData. Items are
 * mutated in place and the same list is posted again so that observers redraw. The flag is derived
 * from the list through a MediatorLiveData.
 */
package com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MultipleSelectionViewModel : ViewModel() {

    private val _items = MutableLiveData<List<SelectableItemModel>>()
    val items: LiveData<List<SelectableItemModel>>
        get() = _items

    /**
     * The source runs only while isSelectAll has an active observer; the flag starts at true, so
     * the first press selects.
     */
    private val _isSelectAll = MediatorLiveData<Boolean>().apply {
        addSource(_items) { _ ->
            refreshIsSelectAll()
        }

        postValue(true)
    }
    val isSelectAll: LiveData<Boolean>
        get() = _isSelectAll

    fun setItems(items: List<SelectableItemModel>) {
        _items.postValue(items)
    }

    fun toggleItem(item: SelectableItemModel) {
        _items.value?.let { list ->
            list.first { it.id == item.id }.let {
                it.isSelected = !item.isSelected
                _items.postValue(list)
            }
        }
    }

    fun selectOrDeselectAll() {
        // The flag is applied to every item, then flipped. For example, true with two unticked
        // items ticks both, and the label turns to deselect all.
        val isSelectAll = _isSelectAll.value ?: true
        _items.value?.let { list ->
            list.forEach { it.isSelected = isSelectAll }
            _items.postValue(list)
            _isSelectAll.postValue(!isSelectAll)
        }
    }

    fun getCurrentList(): List<SelectableItemModel> = _items.value ?: listOf()

    private fun refreshIsSelectAll() {
        val items = _items.value ?: return
        val isSelectAll = _isSelectAll.value ?: return

        val notSelectedItems = items.firstOrNull { !it.isSelected }

        // No items is not selected. Set switch state to false
        if (notSelectedItems == null && isSelectAll) {
            _isSelectAll.postValue(false)
        }

        // If any items is not selected Set switch state to true. User for auto select unselected items
        if (notSelectedItems != null && !isSelectAll) {
            _isSelectAll.postValue(true)
        }
    }
}
