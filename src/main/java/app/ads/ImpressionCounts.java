/*
 * Mutable tally of four video-completion play counts with value equality, so two tallies are equal
 * only when every counter matches. toString labels it ImpressionCounter and lists
 * onVideoCompletedPlayCount first, the same order the hash uses.
 */
package app.ads;

public final class ImpressionCounts {
    /**
     * Counters are public and unsynchronized, and equality and hash follow their current values,
     * so changing one alters the hash; don't change a tally while it is a key in a hash-based
     * collection.
     */
    public int onRewardedVideoCompletedPlayCount;
    public int impressionNotifyDidCompleteAdPlayCount;
    public int impressionSendVideoCompleteRequestPlayCount;
    public int onVideoCompletedPlayCount;

    @Override
    public final String toString() {
        return "ImpressionCounter(onVideoCompletedPlayCount=" + this.onVideoCompletedPlayCount + ", " + "onRewardedVideoCompletedPlayCount=" + this.onRewardedVideoCompletedPlayCount + ", impressionNotifyDidCompleteAdPlayCount=" + this.impressionNotifyDidCompleteAdPlayCount + ", impressionSendVideoCompleteRequestPlayCount=" + this.impressionSendVideoCompleteRequestPlayCount + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImpressionCounts)) {
            return false;
        }
        ImpressionCounts equalCounts = (ImpressionCounts) other;
        return this.onVideoCompletedPlayCount == equalCounts.onVideoCompletedPlayCount && this.onRewardedVideoCompletedPlayCount == equalCounts.onRewardedVideoCompletedPlayCount && this.impressionNotifyDidCompleteAdPlayCount == equalCounts.impressionNotifyDidCompleteAdPlayCount && this.impressionSendVideoCompleteRequestPlayCount == equalCounts.impressionSendVideoCompleteRequestPlayCount;
    }

    @Override
    public final int hashCode() {
        // Folds the counters in order onVideoCompleted, onRewardedVideoCompleted,
        // impressionNotify, impressionSendVideoComplete; example counts 1, 0, 0, 0 give ((1 * 31 +
        // 0) * 31 + 0) * 31 + 0 = 29791.
        int result = Integer.hashCode(this.onVideoCompletedPlayCount) * 31;
        result = (Integer.hashCode(this.onRewardedVideoCompletedPlayCount) + result) * 31;
        result = (Integer.hashCode(this.impressionNotifyDidCompleteAdPlayCount) + result) * 31;
        return Integer.hashCode(this.impressionSendVideoCompleteRequestPlayCount) + result;
    }
}
