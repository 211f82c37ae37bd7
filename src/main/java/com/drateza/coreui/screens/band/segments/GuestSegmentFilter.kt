/*
 * A no-argument predicate that is true only while the session is not logged in.
 */
package com.drateza.coreui.screens.band.segments

import com.drateza.middleware.session.AppSession

class GuestSegmentFilter constructor(
  private val appSession: AppSession
): (() -> Boolean) {

  override fun invoke(): Boolean = !appSession.isLoggedIn
}
