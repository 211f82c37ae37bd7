package com.weldevex.dyconstants;

/**
 * Unit tracking actions; DYMsgProcessor sends them as "clicks", "rimps" and "imps".
 */
public enum DYunitAction {
    UNIT_CLICKED,
    UNIT_REAL_IMPRESSION,
    UNIT_IMPRESSION
}
