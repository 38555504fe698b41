/*
 * Runs DCLog for two sample runs: an info line for each, an error line carrying a real caught
 * exception, a query line with multi-line SQL flattened to one line, and a line for no run,
 * described by the descriptor DCLog gives a null context.
 */
import com.calvodex.eum.framework.DeclarativeDC.logging.DCLog;
import com.calvodex.eum.framework.DeclarativeDC.pipeline.model.context.DataCollectionContext;

/**
 * Example: logs a few lines through DCLog. Run after the build with
 * {@code java -cp target/classes example/DCLogExample.java}.
 */
public final class DCLogExample
{

    /**
     * Static entry point only; no instances.
     */
    private DCLogExample()
    {
    }

    /** Logs info, error, SQL and no-context lines for two runs. */
    public static void main(String[] args)
    {
        DataCollectionContext mysql = new DataCollectionContext("MySQL", 1001L);
        DataCollectionContext apache = new DataCollectionContext("Apache", 2002L);

        DCLog.log("Scheduler", mysql, "collection started");
        DCLog.log("Scheduler", apache, "collection started");

        try
        {
            // "n/a" is not a number, so parseInt always throws here and the catch below gets a
            // real throwable with a stack trace to log.
            Integer.parseInt("n/a");
        }
        catch (NumberFormatException e)
        {
            DCLog.log("Parser", apache, "could not read the worker count", e);
        }

        DCLog.log("Query", mysql, "running " + DCLog.sqlForLog("SELECT name, value\n    FROM status\n   WHERE kind = ?"));
        // The descriptor of a null context reads [monitorType=null, resourceid=-1].
        DCLog.log("Scheduler", DCLog.describe(null), "no run to collect for");
    }
}
