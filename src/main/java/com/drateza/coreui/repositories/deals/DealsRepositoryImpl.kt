/*
 * Implements DealsRepository, taking a DealsApi at construction and declaring no body of its own.
 */
package com.drateza.coreui.repositories.deals

import com.drateza.middleware.services.DealsApi

internal class DealsRepositoryImpl(dealsApi: DealsApi) : DealsRepository
