/*
 * Shows a full-screen, swipeable gallery of photos and video thumbnails. A caller builds the
 * launch intent with one of the two static factories, which wrap each source as a Parcelable Media
 * or its YouTube subclass and store that list and a start position as extras. onCreate reads the
 * list back and rewrites each image URL for the device resolution. It then hands the list to a
 * private PagerAdapter that drives a ViewPager and a circle indicator. The adapter loads still
 * images into zoomable Fresco views and video thumbnails into plain views, and a tap on a video
 * thumbnail opens the YouTube app by id.
 */
package nz.co.valvavio.mynlapp.screens.products;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.drateza.middleware.models.domain.Review;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;
import me.relex.photodraweeview.PhotoDraweeView;

import nz.co.valvavio.mynlapp.R;
import nz.co.valvavio.mynlapp.utils.ImageUtils;

public class ImagesSlideShowActivity extends Hilt_ImagesSlideShowActivity {

    /**
     * The factories and onCreate must use these same keys, or onCreate finds no list and closes at
     * once.
     */
    private static final String EXTRA_POS = "EXTRA_POS";
    private static final String ARRAY_MEDIA = "ARRAY_MEDIA";


    /**
     * Wraps one image URL. The field is public and mutable because onCreate rewrites it in place
     * after the list is unparcelled.
     */
    public static class Media implements Parcelable {
        public String imageUrl;

        public Media(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imageUrl);
        }

        /**
         * Must read fields in the same order writeToParcel writes them. YouTube relies on this by
         * appending its id after the URL.
         */
        protected Media(Parcel in) {
            this.imageUrl = in.readString();
        }

        public static final Parcelable.Creator<Media> CREATOR =
        new Parcelable.Creator<Media>() {
            @Override
            public Media createFromParcel(Parcel source) {
                return new Media(source);
            }

            @Override
            public Media[] newArray(int size) {
                return new Media[size];
            }
        };
    }

    /**
     * Media for a video: imageUrl holds the thumbnail shown on the page, and youTubeId is the
     * value put into the tags that the click listener reads.
     */
    public static class YouTube extends Media {
        public String youTubeId;

        public YouTube(String imageUrl, String youTubeId) {
            super(imageUrl);
            this.youTubeId = youTubeId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the parent's URL first and then the id, matching the order the parcel
            // constructor reads them.
            super.writeToParcel(dest, flags);
            dest.writeString(this.youTubeId);
        }

        protected YouTube(Parcel in) {
            super(in);
            this.youTubeId = in.readString();
        }

        /**
         * Parcel records each list element's class, so YouTube entries come back through this
         * creator and keep their id instead of being rebuilt as plain Media.
         */
        public static final Parcelable.Creator<YouTube> CREATOR =
        new Parcelable.Creator<YouTube>() {
            @Override
            public YouTube createFromParcel(Parcel source) {
                return new YouTube(source);
            }

            @Override
            public YouTube[] newArray(int size) {
                return new YouTube[size];
            }
        };
    }

    /**
     * Photos become Media with their normal-size URL, and videos become YouTube entries with the
     * thumbnail URL and provider id. Any other MediaType is skipped, and a null list gives an
     * empty extra. The position is stored unchanged but indexes the converted list. For example,
     * with [Photo, other type, Video], the video ends up at index 1, not 2.
     */
    public static Intent getStartIntent(Context context, int position, List<Review.MediaType> mediaList) {
        Intent intent = new Intent(context, ImagesSlideShowActivity.class);

        ArrayList<Media> images = new ArrayList<>();

        if (mediaList != null) {
            for (Review.MediaType clientMedia : mediaList) {
                if (clientMedia instanceof Review.Photo) {
                    String url = ((Review.Photo) clientMedia).getNormalUrl();

                    images.add(new Media(url));
                } else if (clientMedia instanceof Review.Video) {
                    Review.Video clientVideo = (Review.Video) clientMedia;

                    images.add(new YouTube(clientVideo.getThumbnailUrl(), clientVideo.getProviderId()));
                }
            }
        }

        intent.putParcelableArrayListExtra(ARRAY_MEDIA, images);
        intent.putExtra(EXTRA_POS, position);

        return intent;
    }

    /**
     * Wraps every URL as a still-image Media. A null list gives an empty extra, which makes
     * onCreate finish immediately.
     */
    public static Intent getStartIntent(Context context, List<String> imageUrls, int initPos) {
        Intent intent = new Intent(context, ImagesSlideShowActivity.class);

        ArrayList<Media> images = new ArrayList<>();
        if (imageUrls != null) {
            for (String image : imageUrls) {
                images.add(new Media(image));
            }
        }
        intent.putParcelableArrayListExtra(ARRAY_MEDIA, images);
        intent.putExtra(EXTRA_POS, initPos);

        return intent;
    }

    /**
     * Inflates one page per Media and returns the inflated root view itself as the page key. This
     * is why isViewFromObject compares by identity.
     */
    private static class ImagesAdapter extends PagerAdapter {

        private static final String TAG = "ImagesAdapter";

        private Context mContext;
        private List<Media> mediaList;
        private final View.OnClickListener clickListener = v -> {
            String ytId = (String) v.getTag();

            if (ytId != null && v.getContext() != null) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://" + ytId));

                    v.getContext().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(v.getContext(), "Please install YouTube app to see this video", Toast.LENGTH_LONG).show();
                }
            }
        };

        public ImagesAdapter(Context context, List<Media> mediaList) {
            this.mediaList = mediaList;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // The count follows the list, so every Media gets a page slot, including one whose URL
            // is empty.
            return mediaList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Media media = mediaList.get(position);
            String imageUrl = media.imageUrl;

            // Returns null for an empty URL or a missing context, so that page stays blank and no
            // view is added to the container.
            if (TextUtils.isEmpty(imageUrl) || mContext == null) {
                return null;
            }

            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout;

            // Both the thumbnail and the play button carry the YouTube id as their tag, so a tap
            // on either reaches the same listener with the same id.
            if (media instanceof YouTube) {
                YouTube youTube = (YouTube) media;

                layout = inflater.inflate(R.layout.image_slideshow_video, container, false);
                if (layout == null) {
                    return null;
                }

                View playButton = layout.findViewById(R.id.play_button);
                SimpleDraweeView imageView = layout.findViewById(R.id.image_product);
                imageView.setTag(youTube.youTubeId);
                playButton.setTag(youTube.youTubeId);
                imageView.setImageURI(imageUrl);

                imageView.setOnClickListener(clickListener);
                playButton.setOnClickListener(clickListener);
            } else {
                layout = inflater.inflate(R.layout.image_slideshow, container, false);
                if (layout == null) {
                    return null;
                }

                PhotoDraweeView imageView = layout.findViewById(R.id.image_product);

                // Still images load through a Fresco controller built for this page's URL, which
                // reuses the view's previous controller.
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setUri(imageUrl);
                builder.setOldController(imageView.getController());
                builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);

                        if (imageInfo == null) {
                            return;
                        }

                        imageView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                });

                imageView.setController(builder.build());
            }

            // A failure to attach the page is only logged, and the layout is still returned as the
            // page key.
            try {
                container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                Log.e(TAG, "Error while adding to view group", e);
            }

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the layout that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_slideshow);

        // A missing or empty list closes the screen before any view setup runs.
        List<Media> imageUrlList = getIntent().getParcelableArrayListExtra(ARRAY_MEDIA);

        if(imageUrlList == null || imageUrlList.isEmpty()) {
            finish();
            return;
        }

        // Runs before the adapter is created. The adapter reads the imageUrl fields of these same
        // Media objects, so it only ever sees the resized URLs.
        setImageSizeAccordingToScreenWidth(imageUrlList);

        // Falls back to the first page when no position extra is present.
        int pos = getIntent().getIntExtra(EXTRA_POS, 0);

        ViewPager viewPager = findViewById(R.id.images_view_pager);
        ImagesAdapter adapter = new ImagesAdapter(this, imageUrlList);
        viewPager.setAdapter(adapter);

        CircleIndicator circleIndicator = findViewById(R.id.indicator);
        // Binding after setAdapter lets the indicator read the page count for its dots.
        circleIndicator.setViewPager(viewPager);

        // Moves to the requested start page once the adapter and the indicator are both in place.
        viewPager.setCurrentItem(pos);

        View closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(v -> finish());

        // Analytics screen reporting is skipped when no hub is available.
        if (getAnalyticsHub() != null) {
            getAnalyticsHub().setScreenName(getAnalyticsName(), null, null, null, null);
        }
    }

    /**
     * Each URL first goes through fixImageUrlIssue. The result then goes through the
     * resolution-based sizing call with false as its last argument. The Media objects are changed
     * in place rather than copied.
     */
    private void setImageSizeAccordingToScreenWidth(List<Media> imageList) {
        for (int i = 0, len = imageList.size(); i < len; i++) {
            Media imageItem = imageList.get(i);
            String newImageUrl = ImageUtils.fixImageUrlIssue(imageItem.imageUrl);
            imageList.get(i).imageUrl = ImageUtils.getNewImageUrlWithImageSizeCalculatedByDeviceResolution(this, newImageUrl, false);
        }
    }

    @Override
    public String getAnalyticsName() {
        // This is the screen name that onCreate reports to analytics.
        return "Images Slide Show";
    }
}
