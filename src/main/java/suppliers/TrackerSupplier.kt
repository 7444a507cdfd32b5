package suppliers

/** The lock under which CtrTracker's shared instance is made once ([kind] names the tracker). */
class TrackerSupplier(val kind: Int)
