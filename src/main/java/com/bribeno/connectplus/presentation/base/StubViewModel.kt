/*
 * Empty ViewModel with no state, for screens needing a view-model type.
 */
package com.bribeno.connectplus.presentation.base

import androidx.lifecycle.ViewModel

class StubViewModel: ViewModel()
