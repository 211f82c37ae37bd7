package com.drateza.middleware.models.domain

/**
 * A review vote the user cast on this device, kept in preferences (as Gson JSON) by review id;
 * one of the two flags is set.
 */
data class LocalVoteModel(
    val reviewId: Int,
    val voteCount: Int,
    val isUpVote: Boolean = false,
    val isDownvote: Boolean = false
)
