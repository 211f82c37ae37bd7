/*
 * Pairs the guest and registered predicates, which are opposites for one session.
 */
package com.drateza.coreui.screens.band.segments

class SegmentFilters(
  private val guestFilter: GuestSegmentFilter,
  private val registeredFilter: RegisteredSegmentFilter
)
