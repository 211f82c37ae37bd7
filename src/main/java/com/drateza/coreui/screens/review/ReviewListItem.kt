/*
 * Immutable row model for one review, with its rating, reviewer, date as text, body, media, vote
 * flags and counts, responses, and an optional syndication source.
 */
package com.drateza.coreui.screens.review

import com.drateza.middleware.models.domain.Review

data class ReviewListItem(

  val reviewId: Int,
  val stars: Float,
  val reviewerName: String,
  val reviewDate: String,
  val title: String,
  val text: String,
  val mediaList: List<Review.MediaType>,
  val hasVotedThumbsUp: Boolean,
  val hasVotedThumbsDown: Boolean,
  val thumbsUpCount: Int,
  val thumbsDownCount: Int,
  val responses: List<ReviewResponseItem>,
  val isSyndicated: Boolean,
  val syndicationSource: Review.SyndicationSource?
)
