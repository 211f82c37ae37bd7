/*
 * An empty interface that declares no members and serves only as a type.
 */
package com.drateza.coreui.repositories;

public interface ProductRepository {
}
