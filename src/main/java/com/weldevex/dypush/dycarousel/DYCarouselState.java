/*
 * Holds the data for one carousel notification: its items, the start index, the current item,
 * action buttons, text, icon, placeholder and report fields. It flattens that data into an Android
 * Parcel so it can pass between components. writeToParcel and the Parcel constructor are a matched
 * pair that must handle the fields in exactly the same order. Each list is preceded by a flag byte
 * saying whether it was null.
 */
package com.weldevex.dypush.dycarousel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DYCarouselState implements Parcelable{

    public ArrayList<DYCarouselItem> mCarousalItems;
    public String                    mContentTitle;
    public String                    mContentText;
    public String                    mAction;
    public int                       mCarousalNotificationId;
    public int                       mCurrentStartIndex;
    public String                    mSmallIcon;
    public int                       mIconId;
    public String                    mCarousalPlaceholder;
    public String                    mReportData;
    public DYCarouselItem            mCurrentItem;
    public ArrayList<DYCarouselAction> mActions;
    public String                    mPackageName;
    public int                      mNotificationPriority;

    /**
     * Defaults are notification id 10, start index 0, priority 0 and icon id 0; every reference
     * field stays null until assigned through the public fields.
     */
    public DYCarouselState() {
        mCarousalNotificationId = 10;
        mCurrentStartIndex  = 0;
        mNotificationPriority = 0;
        mIconId = 0;
    }
    /**
     * Assigns each argument to its field, so the lists and the current item are shared with the
     * caller rather than copied. Priority is not a parameter and starts at 0.
     */
    public DYCarouselState(ArrayList<DYCarouselItem> carousalItems, String contentTitle, String contentText, String action, int carousalNotifId, int currentStartIndex, String smallIcon, int iconId, String placeHolder, DYCarouselItem currentItem, ArrayList<DYCarouselAction> actions, String reportData,String packageName){

        mNotificationPriority = 0;

        mCarousalItems            = carousalItems;
        mContentTitle             = contentTitle;
        mContentText              = contentText ;
        mAction                   = action;
        mReportData               = reportData;
        mCarousalNotificationId   = carousalNotifId;
        mCurrentStartIndex        = currentStartIndex;
        mSmallIcon                = smallIcon;
        mIconId                   = iconId;
        mCarousalPlaceholder      = placeHolder;
        mCurrentItem              = currentItem;
        mActions                  = actions;
        mPackageName              = packageName;

    }



    /**
     * Reads in the same order writeToParcel writes; changing one side without the other shifts
     * every later field. The defaults set first are all overwritten by the reads that follow.
     */
    protected DYCarouselState(Parcel in) {
        mCarousalNotificationId = 10;
        mCurrentStartIndex = 0;
        mNotificationPriority = 0;
        mIconId = 0;
        // Flag 0x01 means a list follows; 0x00 means the list was null when written, so null comes
        // back as null, not as an empty list.
        if (in.readByte() == 0x01) {
            mCarousalItems = new ArrayList<DYCarouselItem>();
            in.readList(mCarousalItems, DYCarouselItem.class.getClassLoader());
        } else {
            mCarousalItems = null;
        }
        mContentTitle = in.readString();
        mContentText = in.readString();
        mAction = in.readString();
        mReportData = in.readString();
        mPackageName = in.readString();
        mCarousalNotificationId = in.readInt();
        mCurrentStartIndex = in.readInt();
        mNotificationPriority = in.readInt();
        mSmallIcon = in.readString();
        mIconId = in.readInt();
        mCarousalPlaceholder = in.readString();
        // readValue decodes the type tag that writeValue stored, so a null current item reads back
        // as null.
        mCurrentItem = (DYCarouselItem) in.readValue(DYCarouselItem.class.getClassLoader());
        if (in.readByte() == 0x01) {
            mActions = new ArrayList<DYCarouselAction>();
            in.readList(mActions, DYCarouselAction.class.getClassLoader());
        } else {
            mActions = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a lone 0x00 byte with no list data; the reader checks this
        // byte before calling readList.
        if (mCarousalItems == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mCarousalItems);
        }
        dest.writeString(mContentTitle);
        dest.writeString(mContentText);
        dest.writeString(mAction);
        dest.writeString(mReportData);
        dest.writeString(mPackageName);
        dest.writeInt(mCarousalNotificationId);
        dest.writeInt(mCurrentStartIndex);
        dest.writeInt(mNotificationPriority);
        dest.writeString(mSmallIcon);
        dest.writeInt(mIconId);
        dest.writeString(mCarousalPlaceholder);
        dest.writeValue(mCurrentItem);
        if (mActions == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mActions);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<DYCarouselState> CREATOR = new Parcelable.Creator<DYCarouselState>() {
        @Override
        public DYCarouselState createFromParcel(Parcel in) {
            return new DYCarouselState(in);
        }

        @Override
        public DYCarouselState[] newArray(int size) {
            return new DYCarouselState[size];
        }
    };

}
