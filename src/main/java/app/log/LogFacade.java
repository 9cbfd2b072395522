/*
 * Static entry point that forwards info, debug and error calls to the AndroidLogger last given to
 * setLogger; until one is set, or after null is set, messages are dropped.
 */
package app.log;

public final class LogFacade {
    private static AndroidLogger logger;

    public static void setLogger(AndroidLogger customLogger) {
        logger = customLogger;
    }

    public static void info(String tag, String message) {
        if (logger != null) {
            logger.info(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (logger != null) {
            logger.debug(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (logger != null) {
            logger.error(tag, message);
        }
    }
}
