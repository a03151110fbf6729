@file:JvmName("BottomSheetMenuKt")

package com.bribeno.connectplus.presentation.customViews.bottomSheetMenu

const val MENU_LIST_KEY = "MENU_LIST_KEY"
