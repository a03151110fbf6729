package com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog

interface ItemSelectionCallback {
    /**
     * Called with all items, each marked selected or not, when the user finishes the selection
     */
    fun onSelectionFinished(list: List<SelectableItemModel>)
}
