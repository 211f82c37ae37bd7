/*
 * Read-only view of the settings values: request hosts, addresses, schemes and ports, queue
 * limits, timing values and feature switches.
 */
package com.weldevex.settings;

/**
 * Read access to the current settings (DYSettings) through DYSettingsHandler.getSettings.
 */
public interface DYSettingsGetterItf {
    String getRestHost();

    String getBackendScheme();

    String getRcomHost();

    String getErrorLogAddress();

    String getEventsAddress();

    String getLogVariationAddress();

    String getIdentifyUserAddress();

    String getSettingsAddress();

    String getDynamicVarAddress();

    String getRcomEventAddress();

    String getRecommendationAddress();

    String getOptConsentAddress();

    String getMobileConnectorHost();

    int getMobileConnectorWebSocketPort();

    int getMaxMsgToFlush();

    int getMaxQueueSize();

    /**
     * This interval is returned as a string, as are getSendMsgsIntervalSec and several switches,
     * while getMessageDelayTolerance is a long and the queue limits are ints.
     */
    String getRefreshSettingsIntervalInSeconds();

    long getMessageDelayTolerance();

    String getUseLocation();

    String getSendMsgsIntervalSec();

    int getWriteLogToFile();

    boolean getAutoSendPageViews();

    String getValidationHost();

    String getValidateData();

    int getValidationPort();

    String getAudienceNames();

    String getIsAuthorized();
}
