package com.bribeno.connectplus.presentation.base

/**
 * Marker interface for toolbar owners.
 */
interface HasToolbarOwner
