/*
 * Holds the request, display settings and snapshot times used while building views, mostly as
 * plain get/set pairs. The snapshot display bean feeds both helpers: getSdiHelper wraps the bean
 * itself, and getSnaHelper loads the snapshot it points to. getSnapTime and getPrevSnapTime fall
 * back to that snapshot's last and previous run dates when no time was set, so the fallbacks need
 * a bean whose snapshot can be loaded.
 */
package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.SnapshotDisplayHelper;
import com.miriro.frontline.helper.custom.SnapshotHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This class gathers the different informations needed to build the views.
 */
public class RenderInfos {
    private SnapshotDisplayBean sdi;
    private HttpServletRequest request;
    private String kind;
    private String func;

    private String activeFormId;
    private String[] restrictions;
    private boolean mergedTable;
    private boolean oneTable;
    private String titleSuffix;
    private long snapTime;
    private long prevSnapTime;
    private int yBoundary;

    public RenderInfos() {
        this(null);
    }

    public RenderInfos(SnapshotDisplayBean sdi) {
        this.sdi = sdi;
    }

    public SnapshotDisplayBean getSdi() {
        return sdi;
    }

    public void setSdi(SnapshotDisplayBean sdi) {
        this.sdi = sdi;
    }

    /**
     * Needs setRequest first; a null request throws here.
     */
    public HttpSession getSession() {
        return request.getSession();
    }

    public String getActiveFormId() {
        return activeFormId;
    }

    public void setActiveFormId(String activeFormId) {
        this.activeFormId = activeFormId;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public void setRestrictions(String[] restrictions) {
        this.restrictions = restrictions;
    }

    public String[] getRestrictions() {
        return restrictions;
    }

    public boolean isMergedTable() {
        return mergedTable;
    }

    public void setMergedTable(boolean mergedTable) {
        this.mergedTable = mergedTable;
    }

    /**
     * Returns null when the helper factory throws, so callers must check the result.
     */
    public SnapshotDisplayHelper getSdiHelper() {
        SnapshotDisplayHelper ret = null;
        try {
            ret = (SnapshotDisplayHelper) BasicHelper.factory(sdi);
        } catch (FrontlineException e) {
        }
        return ret;
    }

    public SnapshotHelper getSnaHelper() {
        SnapshotHelper ret = null;
        // sdi must be set: it is dereferenced here, outside the try, so a null bean throws instead
        // of yielding a null helper.
        sdi.getSession();
        try {
            SnapshotBean sb = new SnapshotBean(sdi.getSdiSnaID(), sdi.getContext());
            ret = (SnapshotHelper) BasicHelper.factory(sb);
        } catch (Exception e) {
            // the helper stays null when the snapshot can't be loaded
        }
        return ret;
    }

    /**
     * @param titleSuffix
     *            the titleSuffix to set
     */
    public void setTitleSuffix(String titleSuffix) {
        this.titleSuffix = titleSuffix;
    }

    /**
     * @return the titleSuffix
     */
    public String getTitleSuffix() {
        return titleSuffix;
    }

    public long getSnapTime() throws FieldNotInitializedException {
        // Zero or negative means unset. The fallback reads the loaded snapshot's last run, and
        // throws a NullPointerException when getSnaHelper returned null.
        if (snapTime > 0) {
            return snapTime;
        } else {
            Date d = this.getSnaHelper().getBean().getSnaLastRun();
            return d.getTime(); // in ms since 1970
        }
    }

    public void setSnapTime(long snapTime) {
        this.snapTime = snapTime;
    }

    public long getPrevSnapTime() throws FieldNotInitializedException {
        if (prevSnapTime > 0) {
            return prevSnapTime;
        } else if (prevSnapTime == 0 && snapTime > 0) {
            throw new FieldNotInitializedException();
        } else {
            Date d = this.getSnaHelper().getBean().getSnaPrevRun();
            return d.getTime(); // in ms since 1970
        }
    }

    public void setPrevSnapTime(long prevSnapTime) {
        this.prevSnapTime = prevSnapTime;
    }

    public FlContext getContext() {
        // A new FlRequest is built from the stored request on each call, so setRequest must come
        // first.
        return new FlRequest(this.getRequest()).getContext();
    }

    public void setOneTable(boolean oneTable) {
        this.oneTable = oneTable;
    }

    public boolean isOneTable() {
        return oneTable;
    }

    public void setYBoundary(int yBound) {
        this.yBoundary = yBound;
    }

    public int getYBoundary() {
        return this.yBoundary;
    }
}
