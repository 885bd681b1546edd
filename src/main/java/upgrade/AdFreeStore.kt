package upgrade

/**
 * Where the time of the last "remove ads" click is kept.
 */
interface AdFreeStore {
    var lastAdFreeClickTime: Long
}
