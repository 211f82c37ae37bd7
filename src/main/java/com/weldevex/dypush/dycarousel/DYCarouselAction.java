/*
 * Holds a carousel button's label and the URI string it opens. Both are written to a Parcel so the
 * action can travel inside a DYCarouselState extra.
 */
package com.weldevex.dypush.dycarousel;

import android.os.Parcel;
import android.os.Parcelable;

public class DYCarouselAction implements Parcelable {

    private String mName;
    private String mOpenAction;

    public DYCarouselAction(String name,String openAction) {
        mName = name;
        mOpenAction = openAction;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, name first and then the open
     * action; the two methods must stay in step.
     */
    protected DYCarouselAction(Parcel in) {
        mName = in.readString();
        mOpenAction = in.readString();
    }


    public String getName() {
        return mName;
    }

    public String getOpenAction() {
        return mOpenAction;
    }

    public static final Creator<DYCarouselAction> CREATOR = new Creator<DYCarouselAction>() {
        @Override
        public DYCarouselAction createFromParcel(Parcel in) {
            return new DYCarouselAction(in);
        }

        @Override
        public DYCarouselAction[] newArray(int size) {
            return new DYCarouselAction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mOpenAction);
    }
}
