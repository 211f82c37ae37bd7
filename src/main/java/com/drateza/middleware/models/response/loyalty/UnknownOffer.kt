/*
 * Holds an Offer whose five fields are all optional and default to null, and compares instances by
 * value. equals, hashCode and toString each cover the same five fields, so a new field has to be
 * added to all three to keep equal objects hashing alike.
 */
package com.drateza.middleware.models.response.loyalty

import org.threeten.bp.Instant

class UnknownOffer(
  override val offerId: String? = null,
  override val longDescription: String? = null,
  override val category: String? = null,
  override val expiryDate: Instant? = null,
  override val promotionId: String? = null
) : Offer {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Only another UnknownOffer can be equal, even if a different Offer type holds the same
    // values.
    if (other !is UnknownOffer) return false

    if (offerId != other.offerId) return false
    if (longDescription != other.longDescription) return false
    if (category != other.category) return false
    if (expiryDate != other.expiryDate) return false
    if (promotionId != other.promotionId) return false

    return true
  }

  override fun hashCode(): Int {
    // A null field adds 0, and each step multiplies by 31 before adding the next field's hash, so
    // an instance with every field null hashes to 0.
    var result = offerId?.hashCode() ?: 0
    result = 31 * result + (longDescription?.hashCode() ?: 0)
    result = 31 * result + (category?.hashCode() ?: 0)
    result = 31 * result + (expiryDate?.hashCode() ?: 0)
    result = 31 * result + (promotionId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "UnknownOffer(offerId=$offerId, longDescription=$longDescription, category=$category, " +
          "expiryDate=$expiryDate, promotionId=$promotionId)"
}
