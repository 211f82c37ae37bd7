/*
 * Pages through YouTube video ids, showing each one as a preview image that opens the video when
 * tapped. instantiateItem inflates one page per id, tags it with the id, loads the preview and
 * adds it to the container. destroyItem removes the page, and isViewFromObject treats the page
 * view itself as the page key. A tap sends a view intent for the tagged id, and a toast asks the
 * user to install the app when no activity handles it.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.viewpager.widget.PagerAdapter

import com.drateza.coreui.imageprocessing.loadImageFromUrl

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.utils.Utils

class VideoImagesAdapter(videoIds: List<String>?, private val mContext: Context?) : PagerAdapter() {
    private var youTubeVideoIds: List<String> = listOf()

    /**
     * Shared by every page. It reads the video id from the view tag set in instantiateItem and
     * ignores views without a tag.
     */
    private var onClickListener: View.OnClickListener = View.OnClickListener{ v ->
        if (v != null && v.tag != null) {
            val videoId = v.tag as String
            try {
                val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://$videoId"))
                mContext?.startActivity(appIntent)
            } catch (ex: ActivityNotFoundException) {
                mContext?.let {
                    val messageId = R.string.install_youtube_app
                    Toast.makeText(it, it.getString(messageId), Toast.LENGTH_LONG).show()
                }
            }
        }
    }
    private var itemWidthPx: Int = 0
    private var itemHeightPx: Int = 0

    /**
     * Replaces the id list without notifying the pager. Because getItemPosition returns
     * POSITION_NONE, pages are rebuilt on the next notifyDataSetChanged.
     */
    fun setYouTububeVideoIds(videoIds: List<String>) {
        this.youTubeVideoIds = videoIds
    }

    init {
        this.youTubeVideoIds = videoIds ?: ArrayList()
        // The !! operator throws when no context is given. Width and height read the same
        // dimension resource, so previews are requested as squares.
        this.itemWidthPx = mContext!!.resources.getDimensionPixelSize(R.dimen.product_details_image_height)
        this.itemHeightPx = mContext.resources.getDimensionPixelSize(R.dimen.product_details_image_height)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Position indexes the current id list directly, so it must stay below getCount.
        val videoId = youTubeVideoIds[position]
        val imageUrl = Utils.toYouTubePreviewImageUrl(videoId)

        val view = LayoutInflater.from(mContext).inflate(R.layout.product_detail_video_image, container, false)
        view.tag = videoId

        view.setOnClickListener(onClickListener)

        // An empty preview url skips image loading, and the page keeps the layout's own image view
        // content.
        if (!TextUtils.isEmpty(imageUrl)) {
            val imageView: ImageView = view.findViewById(R.id.image_product)
            imageView.loadImageFromUrl(imageUrl, width = itemWidthPx, height = itemHeightPx)
        }

        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return youTubeVideoIds.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Reporting every page as gone makes the pager destroy and recreate its pages whenever the
        // data set changes.
        return PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
