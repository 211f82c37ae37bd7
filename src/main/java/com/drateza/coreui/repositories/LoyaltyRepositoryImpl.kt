/*
 * Implements LoyaltyRepository around a MiddlewareApi, with no members declared here.
 */
package com.drateza.coreui.repositories

import com.drateza.middleware.services.MiddlewareApi

class LoyaltyRepositoryImpl(private val middlewareApi: MiddlewareApi) : LoyaltyRepository {

}
