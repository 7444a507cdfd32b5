package app.dispatch

/** Thrown where a switch over a closed set of values meets a value outside it; [branch] names the switch. */
class NoWhenBranchException(val branch: Int) : NoWhenBranchMatchedException("No branch matched in switch $branch")
