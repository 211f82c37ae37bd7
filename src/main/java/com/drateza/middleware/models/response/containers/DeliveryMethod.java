/*
 * Four delivery options, including Empty, with no JSON names or attached values.
 */
package com.drateza.middleware.models.response.containers;

public enum DeliveryMethod {
  Delivery,
  ClickAndCollect,
  Digital,
  Empty;
}
