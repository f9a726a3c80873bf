package unnamed

/** A unique marker value, told apart by identity. */
class Symbol(val symbol: String)
