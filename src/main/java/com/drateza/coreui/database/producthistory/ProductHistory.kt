package com.drateza.coreui.database.producthistory

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One viewed product; viewing it again replaces the row with the newer time.
 */
@Entity
data class ProductHistory(
    @PrimaryKey val productId: String,
    val viewedTimeStamp: Long,
)
