/*
 * Pairs an optional seat name with its non-null list of bids.
 */
package app.ads

data class SeatbidModel(
    val seat: String?,
    val bidList: List<BidModel>
)
