/*
 * Counters that the preload plugin fills in as each game is prepared or fails; the preload is
 * finished once the two together reach the total.
 */
package app.preload;

/**
 * Outcome of a preload: how many games were asked for and how many are prepared.
 */
public class PreloadResult {

    private final int total;

    private int prepared;

    private int failed;

    public PreloadResult(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public int getPrepared() {
        return prepared;
    }

    public int getFailed() {
        return failed;
    }

    public void addPrepared() {
        prepared++;
    }

    public void addFailed() {
        failed++;
    }

    public boolean isFinished() {
        // At or past the total: 3 games with 2 prepared and 1 failed are finished, and a total of
        // 0 is finished at once.
        return prepared + failed >= total;
    }
}
