/*
 * Holds one branch's name paired with its click-and-collect timeframe text.
 */
package nz.co.valvavio.mynlapp.screens.products.adapter

data class ClickAndCollectTimeFrame(
    val branchName: String,
    val timeframe: String,
)
