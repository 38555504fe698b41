/*
 * Checks DCLog's exact output by pointing System.out at an in-memory buffer before each test,
 * comparing the captured text with the expected lines, and restoring the console afterwards. Every
 * logged line starts with "DeclarativeDC : ", then the source, the run descriptor and the message.
 */
package com.calvodex.eum.framework.DeclarativeDC.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvodex.eum.framework.DeclarativeDC.pipeline.model.context.DataCollectionContext;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each DCLog job through the real EUMLog and DataCollectionContext, with standard output captured.
 */
public class DCLogTest
{

    /**
     * println ends lines with the platform separator, so expected text must use it too.
     */
    private static final String NL = System.lineSeparator();

    /**
     * JUnit 4 builds a new instance for each test method, so each test starts with an empty
     * buffer.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream original;

    /** Sends standard output to {@link #out}. */
    @Before
    public void capture()
    {
        original = System.out;
        // Autoflush makes sure each printed line is in the buffer before the assertions read it.
        System.setOut(new PrintStream(out, true));
    }

    /** Gives standard output back. */
    @After
    public void restore()
    {
        // Without this, later tests and the runner would keep writing into this buffer.
        System.setOut(original);
    }

    /** Describes a context and a missing one. */
    @Test
    public void describesContextAndNull()
    {
        assertEquals("[monitorType=MySQL, resourceid=42]",
                DCLog.describe(new DataCollectionContext("MySQL", 42L)));
        assertEquals("[monitorType=null, resourceid=-1]", DCLog.describe(null));
    }

    /** Logs the info line for a context and for an explicit descriptor. */
    @Test
    public void logsInfoLine()
    {
        DCLog.log("Poller", new DataCollectionContext("Oracle", 7L), "started");
        DCLog.log("Poller", "[custom]", "done");
        assertEquals("DeclarativeDC : Poller [monitorType=Oracle, resourceid=7] : started" + NL
                + "DeclarativeDC : Poller [custom] : done" + NL, out.toString());
    }

    /** Logs the error line with the stack trace after it, and a null throwable with none. */
    @Test
    public void logsErrorLine()
    {
        IllegalStateException e = new IllegalStateException("boom");
        DCLog.log("Parser", new DataCollectionContext("Redis", 3L), "failed", e);
        String head = "DeclarativeDC : Parser [monitorType=Redis, resourceid=3] : failed : " + e + NL;
        // Only the start is checked, because the stack frames vary. The trace repeats the
        // exception's text and is followed by lines starting with a tab and "at ".
        assertTrue(out.toString().startsWith(head + e + NL + "\tat "));

        // Clears the first call's output so the next assertion sees only the null-throwable line.
        out.reset();
        DCLog.log("Parser", "[run]", "failed", null);
        // A null throwable prints as "null", followed by an empty line where the trace would be.
        assertEquals("DeclarativeDC : Parser [run] : failed : null" + NL + NL, out.toString());
    }

    /** Flattens SQL to one line and cuts it past 600 characters. */
    @Test
    public void formatsSqlForLog()
    {
        // Ends are trimmed, and each run of newlines, tabs and spaces becomes one space.
        assertEquals("SELECT a FROM t WHERE b = ?", DCLog.sqlForLog("  SELECT a\n\tFROM t\r\n  WHERE b = ?  \n"));
        String exact = "x".repeat(600);
        assertEquals(exact, DCLog.sqlForLog(exact));
        // 750 characters keep the first 600 plus a note of the 150 cut off.
        assertEquals(exact + "... (150 more chars)", DCLog.sqlForLog("x".repeat(750)));
        assertEquals("null", DCLog.sqlForLog(null));
    }
}
