package unnamed

/** What a [ResultListener] hears. */
class Result2
