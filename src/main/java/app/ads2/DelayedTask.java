package app.ads2;

/**
 * Runs one of {@link ConsentPanel}'s delayed actions.
 *
 * <p>Each instance carries a {@link #kind} selector so a single class can serve several
 * different delayed tasks.</p>
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final ConsentPanel owner;

    public DelayedTask(ConsentPanel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Kind 0 closes the panel and every other kind finishes it. The flags stop close() and
        // finish() from running twice through this task.
        int i = this.kind;
        if (i == 0) {
            if (!this.owner.isClosed) {
                this.owner.close();
            }
        } else if (i != 1) {
            if (!this.owner.isFinished) {
                this.owner.finish();
            }
        } else {
            if (!this.owner.isFinished) {
                this.owner.finish();
            }
        }
    }
}
