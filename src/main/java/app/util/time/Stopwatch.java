/*
 * Measures elapsed wall-clock milliseconds from the start mark to the latest resume mark, or to
 * the pause mark while paused. elapsed never reads the clock itself, so a running reading updates
 * only when resume is called again. pause freezes the reading at the pause time.
 */
package app.util.time;

public class Stopwatch {
    private long startTime;
    private long stopTime;
    /**
     * Doubles as the paused flag: pause sets it to -1, and the setter can too.
     */
    private long resumeTime;

    public void resume() {
        resumeTime = System.currentTimeMillis();
    }

    public long elapsed() {
        // a resume time of -1 means the watch is paused
        return resumeTime == -1 ? stopTime - startTime : resumeTime - startTime;
    }

    public void pause() {
        resumeTime = -1;
        stopTime = System.currentTimeMillis();
    }

    public long getResumeTime() {
        return resumeTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String describe() {
        long elapsed = elapsed();
        // Splits milliseconds into whole seconds and a remainder, so 2345 gives "2s 345ms".
        return elapsed / 1000 + "s " + elapsed % 1000 + "ms";
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void setResumeTime(long resumeTime) {
        this.resumeTime = resumeTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
