/*
 * Contract for a record that exposes a string id and a string name.
 */
package com.drateza.middleware.models.domain;

public interface GroupBySearchRecord {
  public String getRecordId();

  public String getRecordName();
}
