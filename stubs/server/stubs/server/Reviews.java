/*
 * Stand-in for the shop's ratings and reviews endpoints (part of the backend that ShopServer
 * stands in for): ReviewList with its rating summary, VoteUp / VoteDown, PostReviewPhoto and
 * PostReview, over stubs/data/reviews.json, and the review count and rating of the product answer;
 * posted reviews and votes last as long as the server.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.server.ShopServer.ApiError;
import stubs.server.ShopServer.Call;

final class Reviews {
    private final Catalogue catalogue;
    /** productId to its reviews, oldest first. */
    private final Map<String, JSONArray> reviews = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(8000);

    Reviews(Path data, Catalogue catalogue) throws Exception {
        this.catalogue = catalogue;
        JSONObject all = ShopServer.readJson(data.resolve("reviews.json"));
        for (String productId : Catalogue.keys(all)) reviews.put(productId, all.getJSONArray(productId));
    }

    void register(ShopServer s) {
        s.route("ReviewList.json", this::list);
        s.route("VoteUp.json", c -> vote(c, "upVotes"));
        s.route("VoteDown.json", c -> vote(c, "downVotes"));
        s.route("PostReviewPhoto.json", this::photo);
        s.route("PostReview.json", this::post);
    }

    private JSONArray of(String productId) {
        synchronized (reviews) {
            return reviews.computeIfAbsent(productId, k -> new JSONArray());
        }
    }

    /** Puts into a product the number of reviews held for it and their average rating. */
    void rate(JSONObject product) throws Exception {
        JSONArray all = of(product.getString("productId"));
        double sum = 0;
        synchronized (all) {
            for (int i = 0; i < all.length(); i++) sum += all.getJSONObject(i).getInt("rating");
            product.put("reviewCount", all.length())
                    .put("rating", all.length() == 0 ? 0 : Math.round(sum / all.length() * 10) / 10.0);
        }
    }

    /** Newest first, Start and Limit paging, with the average and the count per star. */
    private JSONObject list(Call c) throws Exception {
        JSONArray all = of(catalogue.product(c.required("ProductId")).getString("productId"));
        int start = Math.max(0, c.intParam("Start", 0));
        int limit = Math.max(0, c.intParam("Limit", 10));
        JSONArray page = new JSONArray();
        JSONObject distribution = new JSONObject();
        for (int star = 1; star <= 5; star++) distribution.put(String.valueOf(star), 0);
        double sum = 0;
        synchronized (all) {
            for (int i = 0; i < all.length(); i++) {
                int rating = all.getJSONObject(i).getInt("rating");
                sum += rating;
                distribution.put(String.valueOf(rating), distribution.getInt(String.valueOf(rating)) + 1);
            }
            for (int i = all.length() - 1 - start; i >= 0 && page.length() < limit; i--) page.put(all.get(i));
        }
        double average = all.length() == 0 ? 0 : Math.round(sum / all.length() * 10) / 10.0;
        return new JSONObject().put("reviewList", page).put("rating", new JSONObject()
                .put("averageRating", average).put("rating", average).put("outOf", 5).put("ratingDistribution", distribution));
    }

    private JSONObject vote(Call c, String counter) throws Exception {
        int id = c.intParam("ReviewId", -1);
        synchronized (reviews) {
            for (JSONArray list : reviews.values()) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject review = list.getJSONObject(i);
                    if (review.getInt("id") == id) {
                        review.put(counter, review.optInt(counter) + 1);
                        return new JSONObject();
                    }
                }
            }
        }
        throw new ApiError(404, "ReviewNotFoundException", "Review " + id + " was not found.");
    }

    /** A multipart upload with a part named photo; answers the photo's id and where it shows. */
    private JSONObject photo(Call c) throws Exception {
        String type = c.header("Content-Type");
        byte[] body = c.exchange.getRequestBody().readAllBytes();
        if (type == null || !type.startsWith("multipart/")
                || !new String(body, StandardCharsets.ISO_8859_1).contains("name=\"photo\""))
            throw new ApiError(400, "MissingParameterException", "A photo part is required.");
        int id = ids.incrementAndGet();
        String url = "https://api.shop.example/images/review-photo-" + id + ".png";
        return new JSONObject().put("photo", new JSONObject().put("id", String.valueOf(id)).put("caption", "")
                .put("normalUrl", url).put("thumbnailUrl", url));
    }

    private JSONObject post(Call c) throws Exception {
        JSONObject dto = c.json();
        String productId = catalogue.product(dto.optString("productId")).getString("productId");
        if (!dto.optBoolean("agreedToTermsAndConditions"))
            throw new ApiError(400, "TermsNotAcceptedException", "Please agree to the terms and conditions.");
        JSONObject review = dto.optJSONObject("review");
        if (review == null || review.optString("title").isBlank() || review.optString("reviewText").isBlank())
            throw new ApiError(400, "MissingParameterException", "review with title and reviewText is required.");
        int rating = review.optInt("rating");
        if (rating < 1 || rating > 5) throw new ApiError(400, "PropertyConstraintViolationException", "rating must be 1 to 5.");
        JSONObject user = review.optJSONObject("user");
        if (user == null || user.optString("userEmail").isBlank() || user.optString("nickName").isBlank())
            throw new ApiError(400, "MissingParameterException", "review.user with userEmail and nickName is required.");
        JSONArray photos = new JSONArray();
        JSONObject media = review.optJSONObject("media");
        JSONArray sent = media == null ? null : media.optJSONArray("photos");
        for (int i = 0; sent != null && i < sent.length(); i++) {
            String url = sent.getJSONObject(i).getString("URL");
            photos.put(new JSONObject().put("caption", sent.getJSONObject(i).optString("caption")).put("thumbnailUrl", url).put("normalUrl", url));
        }
        JSONObject stored = new JSONObject().put("id", ids.incrementAndGet()).put("rating", rating)
                .put("title", review.getString("title")).put("text", review.getString("reviewText"))
                .put("upVotes", 0).put("downVotes", 0)
                .put("reviewedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date()))
                .put("user", new JSONObject().put("nickName", user.getString("nickName")))
                .put("media", new JSONObject().put("photos", photos));
        JSONArray list = of(productId);
        synchronized (list) {
            list.put(stored);
        }
        return new JSONObject();
    }
}
