/*
 * An interface that declares no members and serves only as a type for implementations.
 */
package com.drateza.coreui.repositories.producthistory;

public interface ProductHistoryRepository {
}
