/*
 * Single-method interface returning CartInfo, so callers can read cart data without knowing where
 * it comes from.
 */
package com.drateza.feature.addresses.data;

import com.drateza.middleware.models.domain.CartInfo;

public interface CartInfoProvider {
    CartInfo getCartInfo();
}
