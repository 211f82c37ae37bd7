/*
 * Enum of two A/B test groups, each holding a fixed display name that getGroupName returns
 * unchanged.
 */
package nz.co.valvavio.mynlapp.models.abtest;

public enum GroupType {
    SALES_FORCE("Salesforce"),
    DYNAMIC_YIELD("Dynamic Yield");
    private final String groupName;

    GroupType(String groupName) {
        this.groupName = groupName;
    }

    public final String getGroupName() {
        return groupName;
    }
};
