package app.base

/** The group that a [NamedItem] is listed under; an item keeps its group in NamedItem.group. */
interface FutureCallback
