/*
 * Collects timing samples in times. The constructor stores a start timestamp, and alternating
 * record calls turn the last start into an elapsed time and then append the next start. format and
 * formatRange print the samples with their total and, when there is more than one, an integer
 * average.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

import java.util.HashMap;
import java.util.Vector;

final class LapTimer {
    public static HashMap<String, String> labels;
    public Vector<Long> times;
    private boolean running;

    public LapTimer(Long l) {
        times = new Vector<>();
        times.add(l);
        running = false;
    }

    private String formatRange(int startIndex, int endIndex) {
        Long total = 0l;

        String jitterString = "";
        String logString = "";

        for (int i = 0; i < times.size(); i++) {
            total += times.elementAt(i);
            // endIndex acts as a count: entries startIndex through startIndex + endIndex - 1 are
            // listed, while the total still sums every entry.
            if ((i >= startIndex) && (i < (startIndex + endIndex))) {
                jitterString = jitterString + "\t" + times.elementAt(i) + "\n";
            }
        }

        logString = (times.size() > 1) ? "(" + times.size() + ") <Average: " + (total / times.size()) + "> " : "";
        logString = logString + "<Total Time: " + total + ">" + " [" + startIndex + ":" + (startIndex + endIndex) + "]" + "\n";
        logString = logString + jitterString;
        return logString;
    }

    private String format(boolean jitterDetails) {
        Long total = 0l;
        String log;
        String jitterString = "";
        for (int i = 0; i < times.size(); i++) {
            total += times.elementAt(i);
            if (jitterDetails) {
                jitterString += "\t" + times.elementAt(i) + "\n";
            }
        }
        log = (times.size() > 1) ? ("(" + times.size() + ") <Average: " + (total / times.size()) + "> ") : "";
        log = log + "<Total Time: " + total + ">" + "\n";
        log = log + jitterString;
        return log;
    }

    private void reset() {
        times.clear();
    }

    /**
     * Example: new LapTimer(100) then record(150) gives [50]; record(200) gives [50, 200];
     * record(260) gives [50, 60]. Calls must alternate end, start, end.
     */
    public final void record(Long time) {
        if (!running) {
            Long last = times.lastElement();
            last = time - last;
            times.remove(times.size() - 1);
            times.add(last);
            running = true;
        } else {
            times.add(time);
            running = false;
        }
    }
}
