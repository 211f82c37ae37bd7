/*
 * Groups event classes; only VersionInfoLoaded carries data, the rest are told apart by type
 * alone.
 */
package com.drateza.coreui.bus

import com.drateza.middleware.VersionInfo

class RxEvents {

    class LogoutEvent

    class StoreSelectionChangeEvent

    class VersionInfoLoaded(val versionInfo: VersionInfo)

    class VersionInfoLoadingError

    class LoggedInEvent

    class ReceiptSavedFinishEvent

}
