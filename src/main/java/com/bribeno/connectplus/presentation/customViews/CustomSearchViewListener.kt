/*
 * Callbacks from CustomSearchView; done and cancel default to no-ops.
 */
package com.bribeno.connectplus.presentation.customViews

interface CustomSearchViewListener {
    fun onDoneAction(){}
    fun onCancelAction(){}
    fun onQueryTextChanged(query: String)
    fun onQueryTextSubmit(query: String)
}
