/*
 * One reply under a review, holding its date as text and its body.
 */
package com.drateza.coreui.screens.review

data class ReviewResponseItem(
  val responseDate: String,
  val text: String
)
