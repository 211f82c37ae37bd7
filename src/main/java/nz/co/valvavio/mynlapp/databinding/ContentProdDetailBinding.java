/*
 * Gives typed, final references to the views in one layout tree whose root is a NestedScrollView,
 * and to the separate binding objects of several included sections. The constructor is private, so
 * the static bind method is the only way to get an instance. bind looks up every required ID below
 * the root in a fixed order, wraps each included section in its own binding class, and then passes
 * everything to the constructor in a single call. Binding is all-or-nothing: the first ID it
 * cannot find stops the method with a NullPointerException that names that ID, and no partial
 * object is returned. After construction the object holds no other state, and getRoot and the
 * public fields give the same references for as long as the instance lives.
 */
package nz.co.valvavio.mynlapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import me.relex.circleindicator.CircleIndicator;
import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import nz.co.valvavio.mynlapp.R;
import nz.co.valvavio.mynlapp.badgeview.ProductBadgeView;
import nz.co.valvavio.mynlapp.likeanimation.LikeButton;

/**
 * Every field is final and assigned once in the constructor. A binding therefore keeps pointing at
 * the views found when bind ran, even if children are later added, removed or replaced in the
 * hierarchy. To pick up such changes, call bind again.
 */
public final class ContentProdDetailBinding {
    /**
     * Holds the view passed to bind after it has been cast to NestedScrollView. getRoot returns
     * it. nsvProductDetail refers to the very same object, because both come from casting the one
     * argument.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button btnPdpAddProductToCart;

    @NonNull
    public final Button btnPdpCompareProducts;

    @NonNull
    public final ProductBadgeView bvProductBadge;

    /**
     * This field is a sub-binding, not a view. bind found the top view of the included section by
     * its ID and passed that view to the nested class's bind, so the section's own children are
     * reached through this object's fields rather than through fields of this class.
     */
    @NonNull
    public final ItemPdpClickAndCollectDescriptionBinding ccInfoDescription;

    @NonNull
    public final RecyclerView ccInfoEstimatesRecyclerView;

    @NonNull
    public final ItemPdpClickAndCollectSelectPreferredStoreLineBinding ccInfoSelectPreferredStore;

    @NonNull
    public final ItemPdpClickAndCollectInfoTitleLineBinding ccInfoTitle;

    @NonNull
    public final ItemProductBuyingOptionStockAvailabilityBinding checkInstoreAvailabilityInfo;

    /**
     * This is one of two CircleIndicator fields; videosIndicator is the other. bind looks each one
     * up by its own ID, and nothing in this class links either indicator to a ViewPager.
     */
    @NonNull
    public final CircleIndicator ciProductImages;

    @NonNull
    public final ItemProductBuyingOptionDeliveryAndInstallationBinding deliveryInstallationInfo;

    @NonNull
    public final FrameLayout flFurtherDetailContainer;

    /**
     * A ConstraintLayout Group is a helper that refers to other views by ID instead of containing
     * them. Changing this field's visibility therefore affects the views it refers to, not a
     * subtree under it. bind finds it like any other view.
     */
    @NonNull
    public final Group groupCcAndDeliveryInfo;

    @NonNull
    public final Group groupShare;

    /**
     * This is another sub-binding, built the same way as ccInfoDescription. bind checks only that
     * the top view of the section exists before wrapping it.
     */
    @NonNull
    public final ItemPdpHomeDeliveryInfoBinding homeDeliveryInfo;

    @NonNull
    public final ZzHorizontalProgressBar hpbLimitedStock;

    @NonNull
    public final ImageView ivPdpShare;

    @NonNull
    public final LikeButton lbPdpWishListFlag;

    @NonNull
    public final LinearLayout llPdpBuyingOptionsContainer;

    @NonNull
    public final LinearLayout llPdpCcAndDeliveryInfo;

    @NonNull
    public final LinearLayout llPlayVideoContainer;

    @NonNull
    public final LinearLayout llPromotionsContainer;

    @NonNull
    public final LinearLayout llStockIndicatorContainer;

    @NonNull
    public final LinearLayout llVideoImagesContainer;

    /**
     * This is the same instance as rootView, not a separate descendant. bind takes it from the
     * cast root instead of a lookup, so code that reads either field acts on one scroll view.
     */
    @NonNull
    public final NestedScrollView nsvProductDetail;

    @NonNull
    public final ItemProductBuyingOptionPricePromiseBinding pricePromiseInfo;

    @NonNull
    public final LinearLayout productOptionsContainer;

    @NonNull
    public final ConstraintLayout ratingContainer;

    @NonNull
    public final RatingBar rbProductRating;

    @NonNull
    public final RecyclerView rvColorOptions;

    @NonNull
    public final RecyclerView rvPdpRecommendationProducts;

    @NonNull
    public final RecyclerView rvSizeOptions;

    @NonNull
    public final TabLayout tlPdpRecommendationsCaption;

    @NonNull
    public final TextView tvColorTitle;

    @NonNull
    public final TextView tvCurrentPrice;

    @NonNull
    public final TextView tvCurrentPriceCaptionOrPriceBeforeStaffDiscount;

    @NonNull
    public final TextView tvDiscountOfferEndsDateOrDiscountMemberGroupName;

    @NonNull
    public final TextView tvFlyBuyPoints;

    @NonNull
    public final TextView tvPlayVideoTitle;

    @NonNull
    public final TextView tvPreorderInfo;

    @NonNull
    public final TextView tvProductDescription;

    @NonNull
    public final TextView tvProductDescriptionCaption;

    @NonNull
    public final TextView tvProductFeatures;

    @NonNull
    public final TextView tvProductModel;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvReviewCount;

    @NonNull
    public final TextView tvSavedMoney;

    @NonNull
    public final TextView tvSizeTitle;

    @NonNull
    public final TextView tvStockInfo;

    @NonNull
    public final TextView tvZipDescription;

    @NonNull
    public final TextView videoTitleHelp;

    @NonNull
    public final CircleIndicator videosIndicator;

    @NonNull
    public final TextView videosTitle;

    @NonNull
    public final ViewPager videosViewPager;

    /**
     * This field and the four numbered fields after it are typed as plain View. bind therefore
     * accepts any view class at their IDs, but each one is still required, and if any is absent
     * the whole binding is aborted.
     */
    @NonNull
    public final View viewPdpColorPlaceholder;

    @NonNull
    public final View viewPdpColorPlaceholder1;

    @NonNull
    public final View viewPdpColorPlaceholder2;

    @NonNull
    public final View viewPdpColorPlaceholder3;

    @NonNull
    public final View viewPdpColorPlaceholder4;

    @NonNull
    public final View viewProductDescriptionBottomShadow;

    @NonNull
    public final View viewProductInfoBottomShadow;

    @NonNull
    public final View viewShareOutline;

    @NonNull
    public final View viewWishlistOutline;

    /**
     * vpProductImages and videosViewPager are both androidx ViewPager instances. A view of any
     * other class at either ID fails the implicit cast in bind, before the missing-ID check could
     * apply.
     */
    @NonNull
    public final ViewPager vpProductImages;

    /**
     * This is the last sub-binding. It is wrapped only after its top view is found, so a missing
     * warranties_layout ID is reported by this class's bind rather than by the nested one.
     */
    @NonNull
    public final WarrantiesListLayoutBinding warrantiesLayout;

    @NonNull
    public final View warrantiesTopSeparator;

    private ContentProdDetailBinding(@NonNull NestedScrollView rootView,
            @NonNull Button btnPdpAddProductToCart, @NonNull Button btnPdpCompareProducts,
            @NonNull ProductBadgeView bvProductBadge,
            @NonNull ItemPdpClickAndCollectDescriptionBinding ccInfoDescription,
            @NonNull RecyclerView ccInfoEstimatesRecyclerView,
            @NonNull ItemPdpClickAndCollectSelectPreferredStoreLineBinding ccInfoSelectPreferredStore,
            @NonNull ItemPdpClickAndCollectInfoTitleLineBinding ccInfoTitle,
            @NonNull ItemProductBuyingOptionStockAvailabilityBinding checkInstoreAvailabilityInfo,
            @NonNull CircleIndicator ciProductImages,
            @NonNull ItemProductBuyingOptionDeliveryAndInstallationBinding deliveryInstallationInfo,
            @NonNull FrameLayout flFurtherDetailContainer, @NonNull Group groupCcAndDeliveryInfo,
            @NonNull Group groupShare, @NonNull ItemPdpHomeDeliveryInfoBinding homeDeliveryInfo,
            @NonNull ZzHorizontalProgressBar hpbLimitedStock, @NonNull ImageView ivPdpShare,
            @NonNull LikeButton lbPdpWishListFlag,
            @NonNull LinearLayout llPdpBuyingOptionsContainer,
            @NonNull LinearLayout llPdpCcAndDeliveryInfo, @NonNull LinearLayout llPlayVideoContainer,
            @NonNull LinearLayout llPromotionsContainer,
            @NonNull LinearLayout llStockIndicatorContainer,
            @NonNull LinearLayout llVideoImagesContainer, @NonNull NestedScrollView nsvProductDetail,
            @NonNull ItemProductBuyingOptionPricePromiseBinding pricePromiseInfo,
            @NonNull LinearLayout productOptionsContainer,
            @NonNull ConstraintLayout ratingContainer, @NonNull RatingBar rbProductRating,
            @NonNull RecyclerView rvColorOptions, @NonNull RecyclerView rvPdpRecommendationProducts,
            @NonNull RecyclerView rvSizeOptions, @NonNull TabLayout tlPdpRecommendationsCaption,
            @NonNull TextView tvColorTitle, @NonNull TextView tvCurrentPrice,
            @NonNull TextView tvCurrentPriceCaptionOrPriceBeforeStaffDiscount,
            @NonNull TextView tvDiscountOfferEndsDateOrDiscountMemberGroupName,
            @NonNull TextView tvFlyBuyPoints, @NonNull TextView tvPlayVideoTitle,
            @NonNull TextView tvPreorderInfo, @NonNull TextView tvProductDescription,
            @NonNull TextView tvProductDescriptionCaption, @NonNull TextView tvProductFeatures,
            @NonNull TextView tvProductModel, @NonNull TextView tvProductName,
            @NonNull TextView tvReviewCount, @NonNull TextView tvSavedMoney,
            @NonNull TextView tvSizeTitle, @NonNull TextView tvStockInfo,
            @NonNull TextView tvZipDescription, @NonNull TextView videoTitleHelp,
            @NonNull CircleIndicator videosIndicator, @NonNull TextView videosTitle,
            @NonNull ViewPager videosViewPager, @NonNull View viewPdpColorPlaceholder,
            @NonNull View viewPdpColorPlaceholder1, @NonNull View viewPdpColorPlaceholder2,
            @NonNull View viewPdpColorPlaceholder3, @NonNull View viewPdpColorPlaceholder4,
            @NonNull View viewProductDescriptionBottomShadow,
            @NonNull View viewProductInfoBottomShadow, @NonNull View viewShareOutline,
            @NonNull View viewWishlistOutline, @NonNull ViewPager vpProductImages,
            @NonNull WarrantiesListLayoutBinding warrantiesLayout,
            @NonNull View warrantiesTopSeparator) {
        // The order of these assignments has no effect, because nothing reads a field until the
        // constructor returns. Each assignment pairs a field with the parameter of the same name,
        // and that pairing is what ties each field to the view bind found for its ID.
        this.rootView = rootView;
        this.btnPdpAddProductToCart = btnPdpAddProductToCart;
        this.btnPdpCompareProducts = btnPdpCompareProducts;
        this.bvProductBadge = bvProductBadge;
        this.ccInfoDescription = ccInfoDescription;
        this.ccInfoEstimatesRecyclerView = ccInfoEstimatesRecyclerView;
        this.ccInfoSelectPreferredStore = ccInfoSelectPreferredStore;
        this.ccInfoTitle = ccInfoTitle;
        this.checkInstoreAvailabilityInfo = checkInstoreAvailabilityInfo;
        this.ciProductImages = ciProductImages;
        this.deliveryInstallationInfo = deliveryInstallationInfo;
        this.flFurtherDetailContainer = flFurtherDetailContainer;
        this.groupCcAndDeliveryInfo = groupCcAndDeliveryInfo;
        this.groupShare = groupShare;
        this.homeDeliveryInfo = homeDeliveryInfo;
        this.hpbLimitedStock = hpbLimitedStock;
        this.ivPdpShare = ivPdpShare;
        this.lbPdpWishListFlag = lbPdpWishListFlag;
        this.llPdpBuyingOptionsContainer = llPdpBuyingOptionsContainer;
        this.llPdpCcAndDeliveryInfo = llPdpCcAndDeliveryInfo;
        this.llPlayVideoContainer = llPlayVideoContainer;
        this.llPromotionsContainer = llPromotionsContainer;
        this.llStockIndicatorContainer = llStockIndicatorContainer;
        this.llVideoImagesContainer = llVideoImagesContainer;
        this.nsvProductDetail = nsvProductDetail;
        this.pricePromiseInfo = pricePromiseInfo;
        this.productOptionsContainer = productOptionsContainer;
        this.ratingContainer = ratingContainer;
        this.rbProductRating = rbProductRating;
        this.rvColorOptions = rvColorOptions;
        this.rvPdpRecommendationProducts = rvPdpRecommendationProducts;
        this.rvSizeOptions = rvSizeOptions;
        this.tlPdpRecommendationsCaption = tlPdpRecommendationsCaption;
        this.tvColorTitle = tvColorTitle;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvCurrentPriceCaptionOrPriceBeforeStaffDiscount = tvCurrentPriceCaptionOrPriceBeforeStaffDiscount;
        this.tvDiscountOfferEndsDateOrDiscountMemberGroupName = tvDiscountOfferEndsDateOrDiscountMemberGroupName;
        this.tvFlyBuyPoints = tvFlyBuyPoints;
        this.tvPlayVideoTitle = tvPlayVideoTitle;
        this.tvPreorderInfo = tvPreorderInfo;
        this.tvProductDescription = tvProductDescription;
        this.tvProductDescriptionCaption = tvProductDescriptionCaption;
        this.tvProductFeatures = tvProductFeatures;
        this.tvProductModel = tvProductModel;
        this.tvProductName = tvProductName;
        this.tvReviewCount = tvReviewCount;
        this.tvSavedMoney = tvSavedMoney;
        this.tvSizeTitle = tvSizeTitle;
        this.tvStockInfo = tvStockInfo;
        this.tvZipDescription = tvZipDescription;
        this.videoTitleHelp = videoTitleHelp;
        this.videosIndicator = videosIndicator;
        this.videosTitle = videosTitle;
        this.videosViewPager = videosViewPager;
        this.viewPdpColorPlaceholder = viewPdpColorPlaceholder;
        this.viewPdpColorPlaceholder1 = viewPdpColorPlaceholder1;
        this.viewPdpColorPlaceholder2 = viewPdpColorPlaceholder2;
        this.viewPdpColorPlaceholder3 = viewPdpColorPlaceholder3;
        this.viewPdpColorPlaceholder4 = viewPdpColorPlaceholder4;
        this.viewProductDescriptionBottomShadow = viewProductDescriptionBottomShadow;
        this.viewProductInfoBottomShadow = viewProductInfoBottomShadow;
        this.viewShareOutline = viewShareOutline;
        this.viewWishlistOutline = viewWishlistOutline;
        this.vpProductImages = vpProductImages;
        this.warrantiesLayout = warrantiesLayout;
        this.warrantiesTopSeparator = warrantiesTopSeparator;
    }

    /**
     * getRoot is typed as NestedScrollView rather than View, so callers get scroll-view methods
     * without a cast. It returns the same object as nsvProductDetail.
     */
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * bind checks every required ID in the order below, keeping the ID under test in id. The first
     * lookup that returns null leaves the labeled block, and the code after the block turns id
     * into a resource name for the exception. For example, if every view is present except
     * tv_review_count and tv_stock_info, the lookups succeed through tv_product_name, the check at
     * tv_review_count fails, and the message names tv_review_count only. tv_stock_info is never
     * looked up.
     */
    @NonNull
    public static ContentProdDetailBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that its last value survives the break. The
        // code after the block uses it to tell which lookup failed.
        int id;
        // This labeled block is a jump target. break missingId skips the remaining lookups and the
        // return, landing on the exception code. The label has the same name as the String local
        // declared later, which is legal because Java keeps labels and variables in separate
        // namespaces.
        missingId: {
            id = R.id.btn_pdp_add_product_to_cart;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when the root is not a ViewGroup. A root that is a plain
            // View therefore fails here, and the message names btn_pdp_add_product_to_cart. A
            // NestedScrollView hosts a single direct child, so every lookup in this method
            // searches that one child's subtree.
            Button btnPdpAddProductToCart = ViewBindings.findChildViewById(rootView, id);
            if (btnPdpAddProductToCart == null) {
                break missingId;
            }

            id = R.id.btn_pdp_compare_products;
            // The generic result is cast to Button when it is assigned. If some other view class
            // carries this ID, the method throws ClassCastException here instead of the missing-ID
            // exception.
            Button btnPdpCompareProducts = ViewBindings.findChildViewById(rootView, id);
            if (btnPdpCompareProducts == null) {
                break missingId;
            }

            id = R.id.bv_product_badge;
            // The view with this ID must be a ProductBadgeView or a subclass of it. A type
            // mismatch fails at this assignment, while an absent view takes the break just below.
            ProductBadgeView bvProductBadge = ViewBindings.findChildViewById(rootView, id);
            if (bvProductBadge == null) {
                break missingId;
            }

            id = R.id.cc_info_description;
            // An included section is looked up by the ID on its top view and held as a plain View.
            // Only its presence is checked at this point; its inner views are handled by the
            // nested binding.
            View ccInfoDescription = ViewBindings.findChildViewById(rootView, id);
            if (ccInfoDescription == null) {
                break missingId;
            }
            // The nested bind receives the found view and resolves the section's children relative
            // to it. This call runs before the later lookups, so if the nested bind throws, none
            // of the later IDs in this method is checked.
            ItemPdpClickAndCollectDescriptionBinding binding_ccInfoDescription = ItemPdpClickAndCollectDescriptionBinding.bind(ccInfoDescription);

            id = R.id.cc_info_estimates_recyclerView;
            RecyclerView ccInfoEstimatesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (ccInfoEstimatesRecyclerView == null) {
                break missingId;
            }

            id = R.id.cc_info_select_preferred_store;
            View ccInfoSelectPreferredStore = ViewBindings.findChildViewById(rootView, id);
            if (ccInfoSelectPreferredStore == null) {
                break missingId;
            }
            ItemPdpClickAndCollectSelectPreferredStoreLineBinding binding_ccInfoSelectPreferredStore = ItemPdpClickAndCollectSelectPreferredStoreLineBinding.bind(ccInfoSelectPreferredStore);

            id = R.id.cc_info_title;
            View ccInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (ccInfoTitle == null) {
                break missingId;
            }
            ItemPdpClickAndCollectInfoTitleLineBinding binding_ccInfoTitle = ItemPdpClickAndCollectInfoTitleLineBinding.bind(ccInfoTitle);

            id = R.id.check_instore_availability_info;
            View checkInstoreAvailabilityInfo = ViewBindings.findChildViewById(rootView, id);
            if (checkInstoreAvailabilityInfo == null) {
                break missingId;
            }
            // This is the same wrap-after-find pattern as above. Its position among the lookups
            // decides which ID the message names when several of them are absent at once.
            ItemProductBuyingOptionStockAvailabilityBinding binding_checkInstoreAvailabilityInfo = ItemProductBuyingOptionStockAvailabilityBinding.bind(checkInstoreAvailabilityInfo);

            id = R.id.ci_product_images;
            CircleIndicator ciProductImages = ViewBindings.findChildViewById(rootView, id);
            if (ciProductImages == null) {
                break missingId;
            }

            id = R.id.delivery_installation_info;
            View deliveryInstallationInfo = ViewBindings.findChildViewById(rootView, id);
            if (deliveryInstallationInfo == null) {
                break missingId;
            }
            ItemProductBuyingOptionDeliveryAndInstallationBinding binding_deliveryInstallationInfo = ItemProductBuyingOptionDeliveryAndInstallationBinding.bind(deliveryInstallationInfo);

            id = R.id.fl_further_detail_container;
            FrameLayout flFurtherDetailContainer = ViewBindings.findChildViewById(rootView, id);
            if (flFurtherDetailContainer == null) {
                break missingId;
            }

            id = R.id.group_cc_and_delivery_info;
            // Group is a View subclass, so the same lookup finds it, and an absent Group aborts
            // binding exactly as an absent visible view would.
            Group groupCcAndDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
            if (groupCcAndDeliveryInfo == null) {
                break missingId;
            }

            id = R.id.group_share;
            Group groupShare = ViewBindings.findChildViewById(rootView, id);
            if (groupShare == null) {
                break missingId;
            }

            id = R.id.home_delivery_info;
            View homeDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
            if (homeDeliveryInfo == null) {
                break missingId;
            }
            ItemPdpHomeDeliveryInfoBinding binding_homeDeliveryInfo = ItemPdpHomeDeliveryInfoBinding.bind(homeDeliveryInfo);

            id = R.id.hpb_limited_stock;
            ZzHorizontalProgressBar hpbLimitedStock = ViewBindings.findChildViewById(rootView, id);
            if (hpbLimitedStock == null) {
                break missingId;
            }

            id = R.id.iv_pdp_share;
            ImageView ivPdpShare = ViewBindings.findChildViewById(rootView, id);
            if (ivPdpShare == null) {
                break missingId;
            }

            id = R.id.lb_pdp_wish_list_flag;
            // LikeButton is a class from this app's own package. The view carrying
            // lb_pdp_wish_list_flag must be that class or a subclass of it, or the assignment
            // throws.
            LikeButton lbPdpWishListFlag = ViewBindings.findChildViewById(rootView, id);
            if (lbPdpWishListFlag == null) {
                break missingId;
            }

            id = R.id.ll_pdp_buying_options_container;
            LinearLayout llPdpBuyingOptionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPdpBuyingOptionsContainer == null) {
                break missingId;
            }

            id = R.id.ll_pdp_cc_and_delivery_info;
            LinearLayout llPdpCcAndDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
            if (llPdpCcAndDeliveryInfo == null) {
                break missingId;
            }

            id = R.id.ll_play_video_container;
            LinearLayout llPlayVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPlayVideoContainer == null) {
                break missingId;
            }

            id = R.id.ll_promotions_container;
            LinearLayout llPromotionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPromotionsContainer == null) {
                break missingId;
            }

            id = R.id.ll_stock_indicator_container;
            LinearLayout llStockIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (llStockIndicatorContainer == null) {
                break missingId;
            }

            id = R.id.ll_video_images_container;
            LinearLayout llVideoImagesContainer = ViewBindings.findChildViewById(rootView, id);
            if (llVideoImagesContainer == null) {
                break missingId;
            }

            // The root itself is reused instead of searched for, because findChildViewById never
            // matches the root's own ID. The cast is not null-checked and comes after twenty-three
            // lookups. A root of some other ViewGroup type that contains all of those earlier IDs
            // therefore throws ClassCastException here, while a root missing any earlier ID still
            // ends in the missing-ID exception.
            NestedScrollView nsvProductDetail = (NestedScrollView) rootView;

            id = R.id.price_promise_info;
            View pricePromiseInfo = ViewBindings.findChildViewById(rootView, id);
            if (pricePromiseInfo == null) {
                break missingId;
            }
            ItemProductBuyingOptionPricePromiseBinding binding_pricePromiseInfo = ItemProductBuyingOptionPricePromiseBinding.bind(pricePromiseInfo);

            id = R.id.product_options_container;
            LinearLayout productOptionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (productOptionsContainer == null) {
                break missingId;
            }

            id = R.id.rating_container;
            // This lookup is typed as ConstraintLayout. Note that rb_product_rating below is also
            // looked up from the root, not from this container, so it is found wherever it sits in
            // the tree.
            ConstraintLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
            if (ratingContainer == null) {
                break missingId;
            }

            id = R.id.rb_product_rating;
            RatingBar rbProductRating = ViewBindings.findChildViewById(rootView, id);
            if (rbProductRating == null) {
                break missingId;
            }

            id = R.id.rv_color_options;
            RecyclerView rvColorOptions = ViewBindings.findChildViewById(rootView, id);
            if (rvColorOptions == null) {
                break missingId;
            }

            id = R.id.rv_pdp_recommendation_products;
            RecyclerView rvPdpRecommendationProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvPdpRecommendationProducts == null) {
                break missingId;
            }

            id = R.id.rv_size_options;
            RecyclerView rvSizeOptions = ViewBindings.findChildViewById(rootView, id);
            if (rvSizeOptions == null) {
                break missingId;
            }

            id = R.id.tl_pdp_recommendations_caption;
            // TabLayout is the Material Components class. The lookup only checks that the view
            // exists and has the right type; no tabs are added or read here.
            TabLayout tlPdpRecommendationsCaption = ViewBindings.findChildViewById(rootView, id);
            if (tlPdpRecommendationsCaption == null) {
                break missingId;
            }

            id = R.id.tv_color_title;
            TextView tvColorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvColorTitle == null) {
                break missingId;
            }

            id = R.id.tv_current_price;
            TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPrice == null) {
                break missingId;
            }

            id = R.id.tv_current_price_caption_or_price_before_staff_discount;
            TextView tvCurrentPriceCaptionOrPriceBeforeStaffDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPriceCaptionOrPriceBeforeStaffDiscount == null) {
                break missingId;
            }

            id = R.id.tv_discount_offer_ends_date_or_discount_member_group_name;
            TextView tvDiscountOfferEndsDateOrDiscountMemberGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountOfferEndsDateOrDiscountMemberGroupName == null) {
                break missingId;
            }

            id = R.id.tv_fly_buy_points;
            TextView tvFlyBuyPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvFlyBuyPoints == null) {
                break missingId;
            }

            id = R.id.tv_play_video_title;
            TextView tvPlayVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayVideoTitle == null) {
                break missingId;
            }

            id = R.id.tv_preorder_info;
            TextView tvPreorderInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPreorderInfo == null) {
                break missingId;
            }

            id = R.id.tv_product_description;
            TextView tvProductDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvProductDescription == null) {
                break missingId;
            }

            id = R.id.tv_product_description_caption;
            TextView tvProductDescriptionCaption = ViewBindings.findChildViewById(rootView, id);
            if (tvProductDescriptionCaption == null) {
                break missingId;
            }

            id = R.id.tv_product_features;
            TextView tvProductFeatures = ViewBindings.findChildViewById(rootView, id);
            if (tvProductFeatures == null) {
                break missingId;
            }

            id = R.id.tv_product_model;
            TextView tvProductModel = ViewBindings.findChildViewById(rootView, id);
            if (tvProductModel == null) {
                break missingId;
            }

            id = R.id.tv_product_name;
            // If more than one view under the root shares an ID, findViewById returns the first
            // match in depth-first child order, so only that view is bound and the others are
            // ignored.
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tv_review_count;
            TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewCount == null) {
                break missingId;
            }

            id = R.id.tv_saved_money;
            TextView tvSavedMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvSavedMoney == null) {
                break missingId;
            }

            id = R.id.tv_size_title;
            TextView tvSizeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSizeTitle == null) {
                break missingId;
            }

            id = R.id.tv_stock_info;
            TextView tvStockInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvStockInfo == null) {
                break missingId;
            }

            id = R.id.tv_zip_description;
            TextView tvZipDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvZipDescription == null) {
                break missingId;
            }

            id = R.id.video_title_help;
            TextView videoTitleHelp = ViewBindings.findChildViewById(rootView, id);
            if (videoTitleHelp == null) {
                break missingId;
            }

            id = R.id.videos_indicator;
            CircleIndicator videosIndicator = ViewBindings.findChildViewById(rootView, id);
            if (videosIndicator == null) {
                break missingId;
            }

            id = R.id.videos_title;
            TextView videosTitle = ViewBindings.findChildViewById(rootView, id);
            if (videosTitle == null) {
                break missingId;
            }

            id = R.id.videos_view_pager;
            // The lookup fails the cast if the view at this ID is not an androidx ViewPager, for
            // example a ViewPager2, which does not extend it.
            ViewPager videosViewPager = ViewBindings.findChildViewById(rootView, id);
            if (videosViewPager == null) {
                break missingId;
            }

            id = R.id.view_pdp_color_placeholder;
            // The five color-placeholder IDs are checked in turn, from the unnumbered one up to 4.
            // When several are missing, the message names the first of them in that order.
            View viewPdpColorPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (viewPdpColorPlaceholder == null) {
                break missingId;
            }

            id = R.id.view_pdp_color_placeholder1;
            View viewPdpColorPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
            if (viewPdpColorPlaceholder1 == null) {
                break missingId;
            }

            id = R.id.view_pdp_color_placeholder2;
            View viewPdpColorPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPdpColorPlaceholder2 == null) {
                break missingId;
            }

            id = R.id.view_pdp_color_placeholder3;
            View viewPdpColorPlaceholder3 = ViewBindings.findChildViewById(rootView, id);
            if (viewPdpColorPlaceholder3 == null) {
                break missingId;
            }

            id = R.id.view_pdp_color_placeholder4;
            View viewPdpColorPlaceholder4 = ViewBindings.findChildViewById(rootView, id);
            if (viewPdpColorPlaceholder4 == null) {
                break missingId;
            }

            id = R.id.view_product_description_bottom_shadow;
            View viewProductDescriptionBottomShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewProductDescriptionBottomShadow == null) {
                break missingId;
            }

            id = R.id.view_product_info_bottom_shadow;
            View viewProductInfoBottomShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewProductInfoBottomShadow == null) {
                break missingId;
            }

            id = R.id.view_share_outline;
            View viewShareOutline = ViewBindings.findChildViewById(rootView, id);
            if (viewShareOutline == null) {
                break missingId;
            }

            id = R.id.view_wishlist_outline;
            View viewWishlistOutline = ViewBindings.findChildViewById(rootView, id);
            if (viewWishlistOutline == null) {
                break missingId;
            }

            id = R.id.vp_product_images;
            ViewPager vpProductImages = ViewBindings.findChildViewById(rootView, id);
            if (vpProductImages == null) {
                break missingId;
            }

            id = R.id.warranties_layout;
            View warrantiesLayout = ViewBindings.findChildViewById(rootView, id);
            if (warrantiesLayout == null) {
                break missingId;
            }
            // The warranties section is wrapped here, after its top view has been found.
            WarrantiesListLayoutBinding binding_warrantiesLayout = WarrantiesListLayoutBinding.bind(warrantiesLayout);

            id = R.id.warranties_top_separator;
            // This is the last required check. Getting past it means every lookup above succeeded,
            // so every argument in the constructor call below is non-null.
            View warrantiesTopSeparator = ViewBindings.findChildViewById(rootView, id);
            if (warrantiesTopSeparator == null) {
                break missingId;
            }

            // The cast root is passed twice, as rootView and as nsvProductDetail, and the wrapped
            // sub-bindings are passed rather than their raw views. The argument order must follow
            // the constructor's parameter list exactly.
            return new ContentProdDetailBinding((NestedScrollView) rootView, btnPdpAddProductToCart,
                    btnPdpCompareProducts, bvProductBadge, binding_ccInfoDescription,
                    ccInfoEstimatesRecyclerView, binding_ccInfoSelectPreferredStore,
                    binding_ccInfoTitle, binding_checkInstoreAvailabilityInfo, ciProductImages,
                    binding_deliveryInstallationInfo, flFurtherDetailContainer,
                    groupCcAndDeliveryInfo, groupShare, binding_homeDeliveryInfo, hpbLimitedStock,
                    ivPdpShare, lbPdpWishListFlag, llPdpBuyingOptionsContainer,
                    llPdpCcAndDeliveryInfo, llPlayVideoContainer, llPromotionsContainer,
                    llStockIndicatorContainer, llVideoImagesContainer, nsvProductDetail,
                    binding_pricePromiseInfo, productOptionsContainer, ratingContainer,
                    rbProductRating, rvColorOptions, rvPdpRecommendationProducts, rvSizeOptions,
                    tlPdpRecommendationsCaption, tvColorTitle, tvCurrentPrice,
                    tvCurrentPriceCaptionOrPriceBeforeStaffDiscount,
                    tvDiscountOfferEndsDateOrDiscountMemberGroupName, tvFlyBuyPoints,
                    tvPlayVideoTitle, tvPreorderInfo, tvProductDescription,
                    tvProductDescriptionCaption, tvProductFeatures, tvProductModel, tvProductName,
                    tvReviewCount, tvSavedMoney, tvSizeTitle, tvStockInfo, tvZipDescription,
                    videoTitleHelp, videosIndicator, videosTitle, videosViewPager,
                    viewPdpColorPlaceholder, viewPdpColorPlaceholder1, viewPdpColorPlaceholder2,
                    viewPdpColorPlaceholder3, viewPdpColorPlaceholder4,
                    viewProductDescriptionBottomShadow, viewProductInfoBottomShadow,
                    viewShareOutline, viewWishlistOutline, vpProductImages, binding_warrantiesLayout,
                    warrantiesTopSeparator);
        }
        // This line is reached only through a break, with id still holding the ID that failed.
        // getResourceName returns the package:type/entry form, for example
        // nz.co.valvavio.mynlapp:id/tv_stock_info when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException with the resource name appended by
        // concat. No binding object is returned, since the constructor is never reached on this
        // path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
