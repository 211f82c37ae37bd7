package com.weldevex.engine;

// providing the customer sdk custumizing interface
public class DYCustomSettings {
    public static final int USE_EU_SERVER = 0;
    public static final int USE_OTHER_SERVER = 1;
    public static final int SERVER_NOT_SETED = 2;

    /**
     * Stays SERVER_NOT_SETED until useEuropeanServer is called.
     */
    private int mServerType = SERVER_NOT_SETED;
    private String mNotifChannelName;
    private String mNotifChannelDescription;

    /**
     * Setting the SDK server during the initial sdk app code integration
     * @param use_eu_server true - to use EU server, false - use of server not in EU
     */
    public void useEuropeanServer(boolean use_eu_server) {
        if (use_eu_server) {
            mServerType = USE_EU_SERVER;
        } else {
            mServerType = USE_OTHER_SERVER;
        }
    }

    /**
     * Setting the SDK Notification Channel Name during the initial sdk app code integration
     * The DYNotification channel name and description will be visible to the user in the notification screen
     * @param channelName a meaningful description name
     */
    public void setDYNotificationChannelName(String channelName, String channelDescription){
        // A null name leaves both the existing name and the existing description unchanged; a null
        // description is still stored when the name is non-null.
        if (channelName != null){
            mNotifChannelName = channelName;
            mNotifChannelDescription = channelDescription;
        }
    }

    public String getNotifChannelName(){
        return mNotifChannelName;
    }

    public String getNotifChannelDescription(){
        return mNotifChannelDescription;
    }

    /**
     * Returns one of USE_EU_SERVER, USE_OTHER_SERVER or SERVER_NOT_SETED.
     */
    public int getServerType(){
        return mServerType;
    }
}
