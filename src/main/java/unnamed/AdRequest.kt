package unnamed

/** Which ad position to load. */
class AdRequest(val adPositionId: String)

typealias AdSlot = AdRequest
typealias AdPositionInfo = AdRequest
