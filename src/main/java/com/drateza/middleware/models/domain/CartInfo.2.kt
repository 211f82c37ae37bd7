package com.drateza.middleware.models.domain

/**
 * A null receiver or an empty code gives an empty, new mutable list, never null. Matching ignores
 * case.
 */
fun List<PriceAdjustment>?.getPriceAdjustmentsForCouponCode(couponCode: String): List<PriceAdjustment> {
    val adjustments = mutableListOf<PriceAdjustment>()

    if (couponCode.isEmpty()) {
        return adjustments
    }

    this?.forEach {
        if (it.couponCode.equals(couponCode, true)) {
            adjustments.add(it)
        }
    }

    return adjustments
}

/**
 * Case-insensitive match; returns at the first hit, and gives false on a null list or empty code.
 */
fun List<PriceAdjustment>?.isCouponCodeApplied(couponCode: String): Boolean {
    if (couponCode.isEmpty()) {
        return false
    }

    this?.forEach {
        if (it.couponCode.equals(couponCode, true)) {
            return true
        }
    }

    return false
}
