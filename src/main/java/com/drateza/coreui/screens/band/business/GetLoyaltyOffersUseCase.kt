/*
 * Holds a loyalty repository and config; declares no operations of its own.
 */
package com.drateza.coreui.screens.band.business

import com.drateza.coreui.repositories.LoyaltyRepository
import com.synovo.config.Config

class GetLoyaltyOffersUseCase constructor(
  private val loyaltyRepository: LoyaltyRepository,
  private val config: Config
)
