/*
 * Stand-in for the Salesforce Marketing Cloud SDK 8.x (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public final class MarketingCloudConfig {
    private final Context context;
    private final Builder builder;

    private MarketingCloudConfig(Context context, Builder builder) {
        this.context = context.getApplicationContext();
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Context context() {
        return context;
    }

    public String applicationId() {
        return builder.applicationId;
    }

    public String mid() {
        return builder.mid;
    }

    public boolean analyticsEnabled() {
        return builder.analyticsEnabled;
    }

    public boolean piAnalyticsEnabled() {
        return builder.piAnalyticsEnabled;
    }

    public boolean proximityEnabled() {
        return builder.proximityEnabled;
    }

    public NotificationCustomizationOptions notificationCustomizationOptions() {
        return builder.notificationCustomizationOptions;
    }

    public static final class Builder {
        private String applicationId;
        private String accessToken;
        private String mid;
        private boolean analyticsEnabled;
        private boolean piAnalyticsEnabled;
        private boolean proximityEnabled;
        private NotificationCustomizationOptions notificationCustomizationOptions;

        Builder() {
        }

        public Builder setApplicationId(String value) {
            applicationId = value;
            return this;
        }

        public Builder setAccessToken(String value) {
            accessToken = value;
            return this;
        }

        /**
         * In this stub setSenderId and setMarketingCloudServerUrl drop their value, unlike the
         * SDK, whose config keeps the sender id and the server URL and has accessors for both.
         */
        public Builder setSenderId(String value) {
            return this;
        }

        public Builder setMarketingCloudServerUrl(String value) {
            return this;
        }

        public Builder setMid(String value) {
            mid = value;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean value) {
            analyticsEnabled = value;
            return this;
        }

        public Builder setPiAnalyticsEnabled(boolean value) {
            piAnalyticsEnabled = value;
            return this;
        }

        public Builder setProximityEnabled(boolean value) {
            proximityEnabled = value;
            return this;
        }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions value) {
            notificationCustomizationOptions = value;
            return this;
        }

        /** Like the SDK, refuses a config without an application id or access token. */
        public MarketingCloudConfig build(Context context) {
            if (applicationId == null || applicationId.isEmpty()) {
                throw new IllegalStateException("applicationId is required");
            }
            if (accessToken == null || accessToken.isEmpty()) {
                throw new IllegalStateException("accessToken is required");
            }
            return new MarketingCloudConfig(context, this);
        }
    }
}
