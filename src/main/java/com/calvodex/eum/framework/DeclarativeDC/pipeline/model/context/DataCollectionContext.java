/*
 * Holds the monitor type and resource id of one collection run, both set once in the constructor
 * and only read back. DCLog.describe renders them as [monitorType=..., resourceid=...], with no
 * check on either value.
 */
package com.calvodex.eum.framework.DeclarativeDC.pipeline.model.context;

/**
 * The context of one data-collection run: the monitor type and the resource it collects for.
 */
public final class DataCollectionContext
{

    private final String monitorType;
    private final long resourceid;

    /** Creates the context of a run for the given monitor type and resource id. */
    public DataCollectionContext(String monitorType, long resourceid)
    {
        this.monitorType = monitorType;
        this.resourceid = resourceid;
    }

    /** Returns the monitor type of the run. */
    public String getMonitorType()
    {
        return monitorType;
    }

    /** Returns the id of the resource the run collects for. */
    public long getResourceid()
    {
        return resourceid;
    }
}
