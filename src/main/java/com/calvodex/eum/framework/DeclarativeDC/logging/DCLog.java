package com.calvodex.eum.framework.DeclarativeDC.logging;

import com.calvodex.eum.framework.DeclarativeDC.pipeline.model.context.DataCollectionContext;
import com.calvodex.eum.util.EUMLog;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Single helper for framework logging through {@link EUMLog}.
 *
 * <p>Output lines have the form:
 * <pre>
 * DeclarativeDC : &lt;component&gt; [monitorType=&lt;type&gt;, resourceid=&lt;id&gt;] : &lt;message&gt;
 * </pre>
 *
 * <p>Exceptions are attached as inline stack traces via {@link EUMLog#log(String)}.
 */
public final class DCLog
{

    private static final String PREFIX = "DeclarativeDC";
    private static final int MAX_SQL_LENGTH = 600;

    /**
     * Static helpers only; no instances.
     */
    private DCLog()
    {
    }

    /**
     * Renders a run descriptor for the log prefix.
     * Form: {@code [monitorType=<type>, resourceid=<id>]}.
     */
    public static String describe(DataCollectionContext ctx)
    {
        if (ctx == null)
        {
            // A null context gets a fixed placeholder, so logging never fails on a missing
            // context.
            return "[monitorType=null, resourceid=-1]";
        }
        return "[monitorType=" + ctx.getMonitorType()
                + ", resourceid=" + ctx.getResourceid() + "]";
    }

    // ----- single-line messages -----

    /** Info/diagnostic line scoped to a {@link DataCollectionContext}. */
    public static void log(String component, DataCollectionContext ctx, String message)
    {
        EUMLog.log(line(component, describe(ctx), message));
    }

    /** Info/diagnostic line with an explicit descriptor. */
    public static void log(String component, String runDescription, String message)
    {
        EUMLog.log(line(component, runDescription, message));
    }

    // ----- messages with an error -----

    /** Error line for a {@link DataCollectionContext}, with the full stack trace inlined. */
    public static void log(String component, DataCollectionContext ctx, String message, Throwable t)
    {
        log(component, describe(ctx), message, t);
    }

    /** Error line with an explicit descriptor, with the full stack trace inlined. */
    public static void log(String component, String runDescription, String message, Throwable t)
    {
        // A null throwable still logs: concatenation renders it as "null" and the stack trace
        // below is empty.
        String head = line(component, runDescription, message + " : " + t);

        // The trace goes on the lines after the head, so only the first line carries the prefix
        // and descriptor.
        EUMLog.log(head + System.lineSeparator() + stackTrace(t));
    }

    /** Formats a throwable's full stack trace as a string. */
    private static String stackTrace(Throwable t)
    {
        if (t == null)
        {
            return "";
        }
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    // ----- SQL formatting -----

    /** Returns the SQL flattened to a single line, truncated to {@link #MAX_SQL_LENGTH} characters. */
    public static String sqlForLog(String sql)
    {
        if (sql == null)
        {
            return "null";
        }

        // Trimming and collapsing every whitespace run, newlines included, keeps multi-line SQL on
        // a single log line.
        String flat = sql.trim().replaceAll("\\s+", " ");

        if (flat.length() <= MAX_SQL_LENGTH)
        {
            return flat;
        }

        // The limit applies after flattening, so a 750-character flattened statement logs its
        // first 600 characters followed by "... (150 more chars)".
        return flat.substring(0, MAX_SQL_LENGTH)
                + "... (" + (flat.length() - MAX_SQL_LENGTH) + " more chars)";
    }

    // ----- internal line builder -----

    private static String line(String component, String runDescription, String message)
    {
        return PREFIX + " : " + component + " " + runDescription + " : " + message;
    }
}
