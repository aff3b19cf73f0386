/*
 * Declares no members of its own beyond BaseViewModel.
 */
package com.belsalio.app.presentation.common.viewModel

import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel

class NoDataFoundViewModel : BaseViewModel() {

}
