package com.bribeno.connectplus.presentation.customViews
