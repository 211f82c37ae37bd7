/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker.model;

import java.util.List;

public final class Search {
    private String query;
    private Integer totalRecordCount;
    private PageInfo pageInfo;
    private List<Record> records;
    private List<SelectedNavigation> selectedNavigation;

    public Search() {
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Integer getTotalRecordCount() {
        return totalRecordCount;
    }

    public void setTotalRecordCount(Integer totalRecordCount) {
        this.totalRecordCount = totalRecordCount;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public List<SelectedNavigation> getSelectedNavigation() {
        return selectedNavigation;
    }

    public void setSelectedNavigation(List<SelectedNavigation> selectedNavigation) {
        this.selectedNavigation = selectedNavigation;
    }
}
