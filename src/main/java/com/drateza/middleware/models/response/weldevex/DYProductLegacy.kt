package com.drateza.middleware.models.response.weldevex

/**
 * The older name of a recommended product; it has the same shape as DYProductResponse.
 */
typealias DYProductLegacy = DYProductResponse
