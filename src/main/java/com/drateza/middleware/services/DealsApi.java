/*
 * Empty interface that declares no methods, so implementations inherit no contract from it.
 */
package com.drateza.middleware.services;

public interface DealsApi {
}
