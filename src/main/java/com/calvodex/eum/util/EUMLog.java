/*
 * Final sink for log lines: println writes each message unchanged and ends it with the platform
 * line separator.
 */
package com.calvodex.eum.util;

/**
 * The product's log: every finished line goes to standard output as it is.
 */
public final class EUMLog
{

    /**
     * Static helpers only; no instances.
     */
    private EUMLog()
    {
    }

    /** Writes the message as it is, one line to standard output. */
    public static void log(String message)
    {
        System.out.println(message);
    }
}
