/*
 * Lists discount detail rows in a RecyclerView from a list of text builder models. A
 * DiscountDetailsModel gets view type 0, a row with text, subtext and price, and any other model
 * gets type 1, a plain text row. Both holders hide a text view whose builder is null. The main
 * text keeps its spans and has clickable links.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.valvavio.mynlapp.R

class DiscountDetailsAdapter : RecyclerView.Adapter<DiscountDetailsAdapter.TextDetailsViewHolder>() {

    companion object

    /**
     * Owned by the adapter: setDiscountDetailsModels copies the given items into it rather than
     * keeping the caller's list.
     */
    private val models: MutableList<TextBuilderModel>

    init {
        models = ArrayList()
    }

    /**
     * A null list clears all rows. The whole list is refreshed, since no per-item change is worked
     * out.
     */
    fun setDiscountDetailsModels(list: List<TextBuilderModel>?) {
        models.clear()
        if (list != null) {
            models.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): TextDetailsViewHolder {
        // Inflates the discount layout for type 0 and the plain text layout for every other type.
        return if (i == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_discount_details, parent, false)
            DiscountDetailsViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_text, parent, false)
            TextDetailsViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: TextDetailsViewHolder, i: Int) {
        holder.bind(models[i])
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun getItemViewType(i: Int): Int {
        return if (models[i] is DiscountDetailsModel) {
            0
        } else {
            1
        }
    }

    open class TextDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val mText: TextView = itemView.findViewById(R.id.text)

        open fun bind(textBuilderModel: TextBuilderModel) {
            // A null builder hides the text view with GONE, so it takes no space instead of
            // leaving an empty line.
            if (textBuilderModel.textBuilder != null) {
                // The builder is set as is so its spans are kept, and links are made clickable below.
                mText.text = textBuilderModel.textBuilder
                mText.visibility = View.VISIBLE
                mText.linksClickable = true
                mText.movementMethod = LinkMovementMethod.getInstance()
            } else {
                mText.visibility = View.GONE
            }
        }
    }

    class DiscountDetailsViewHolder(itemView: View) : TextDetailsViewHolder(itemView) {

        private val mSubtext: TextView = itemView.findViewById(R.id.subtext)
        private val mPrice: TextView = itemView.findViewById(R.id.price)

        override fun bind(textBuilderModel: TextBuilderModel) {
            super.bind(textBuilderModel)
            // The cast holds because this holder is only created for view type 0, which
            // getItemViewType gives only to DiscountDetailsModel.
            val model = textBuilderModel as DiscountDetailsModel
            if (model.priceBuilder != null) {
                mPrice.text = model.priceBuilder
                mPrice.visibility = View.VISIBLE
            } else {
                mPrice.visibility = View.GONE
            }

            if (model.subTextBuilder != null) {
                mSubtext.text = model.subTextBuilder
                mSubtext.visibility = View.VISIBLE
            } else {
                mSubtext.visibility = View.GONE
            }
        }
    }

    /**
     * With two builders, the second is the price and the subtext is null. With three, the order is
     * text, subtext, price.
     */
    class DiscountDetailsModel : TextBuilderModel {
        val priceBuilder: SpannableStringBuilder?
        val subTextBuilder: SpannableStringBuilder?

        constructor(builder: SpannableStringBuilder?, priceBuilder: SpannableStringBuilder?) : this(
            builder,
            null,
            priceBuilder
        )

        constructor(builder: SpannableStringBuilder?, subTextBuilder: SpannableStringBuilder?, priceBuilder: SpannableStringBuilder?) : super(builder) {
            this.priceBuilder = priceBuilder
            this.subTextBuilder = subTextBuilder
        }
    }

    /**
     * Base for both row models: textBuilder is the main text and may be null, which hides it.
     */
    abstract class TextBuilderModel(val textBuilder: SpannableStringBuilder?)
}
