/*
 * Holds a clock and config; neither is read by any shown member.
 */
package com.drateza.coreui.screens.band.loyaltycarousel

import com.synovo.config.Config
import org.threeten.bp.Clock
import org.threeten.bp.ZoneId

class LoyaltyCarouselStateMapper(
  private val clock: Clock,
  private val config: Config
) {
  /**
   * With no clock given, uses the system clock in the Pacific/Auckland zone.
   */
  constructor(config: Config) : this(Clock.system(ZoneId.of("Pacific/Auckland")), config)
}
