/*
 * Holds one carousel slide: its title, content, image URL, its open action, and the file name and
 * location of its image once stored. It is Parcelable, so items can travel in broadcast extras and
 * the state snapshot.
 */
package com.weldevex.dypush.dycarousel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class DYCarouselItem  implements Parcelable{
    private String mTitle;
    private String mContent;
    private String mImageUrl;
    private String mImageFileLocation;
    private String mImageFileName;
    private String mOpenAction;

    public  DYCarouselItem() {

    }
    /**
     * optString returns an empty string for a missing key, so no field set here is null. Example:
     * an object with only DYImageURL gives a title of "", so isItemTextExist is true.
     */
    public DYCarouselItem(JSONObject caItem){
        String title = caItem.optString("DYTitle");
        String content = caItem.optString("DYContent");
        String imageUrl = caItem.optString("DYImageURL");
        String openAction = caItem.optString("DYOpenAction");
        mTitle = title;
        mContent = content;
        mImageUrl = imageUrl;
        mOpenAction = openAction;
    }

    /**
     * Leaves the open action null, so DYCarousel attaches no click intent to this item's image.
     */
    public DYCarouselItem(String title, String content, String imageUrl) {
        mTitle = title;
        mContent = content;
        mImageUrl = imageUrl;
    }

    /**
     * Reads six strings in exactly the order writeToParcel writes them; adding a field means
     * changing both methods.
     */
    protected DYCarouselItem(Parcel in) {
        mTitle = in.readString();
        mContent = in.readString();
        mImageUrl = in.readString();
        mImageFileLocation = in.readString();
        mImageFileName = in.readString();
        mOpenAction = in.readString();
    }

    public String getOpenAction() {
        return mOpenAction;
    }

    public String getTitle() {
        return mTitle;
    }
    public String getContent() {
        return mContent;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getImageFileLocation() {
        return mImageFileLocation;
    }

    /**
     * Neither constructor sets the file location or name. Both must be set through these setters
     * before DYCarousel can load the image.
     */
    public void setImageFileLocation(String imageFileLocation) {
        mImageFileLocation = imageFileLocation;
    }

    public String getImageFileName() {
        return mImageFileName;
    }

    public void setImageFileName(String imageFileName) {
        mImageFileName = imageFileName;
    }

    public static final Creator<DYCarouselItem> CREATOR = new Creator<DYCarouselItem>() {
        @Override
        public DYCarouselItem createFromParcel(Parcel in) {
            return new DYCarouselItem(in);
        }

        @Override
        public DYCarouselItem[] newArray(int size) {
            return new DYCarouselItem[size];
        }
    };

    /**
     * Returns false only when both title and content are null; empty strings count as text.
     */
    public boolean isItemTextExist() {
        return !(mTitle == null && mContent == null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mContent);
        dest.writeString(mImageUrl);
        dest.writeString(mImageFileLocation);
        dest.writeString(mImageFileName);
        dest.writeString(mOpenAction);

    }
}
