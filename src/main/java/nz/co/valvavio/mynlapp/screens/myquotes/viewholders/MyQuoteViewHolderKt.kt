/*
 * Top-level helpers decide whether a quote's yyyy-MM-dd expiry date has passed and fill the expiry
 * row's text, colour and icon. displayQuoteExpiredInfo calls hasQuoteExpired once, then uses
 * getDisplayExpireDate for the active text and displayExpireInfoIcon for the icon. The JvmName
 * annotation fixes the class name that Java callers see.
 */
@file:JvmName("MyQuoteViewHolderKt")

package nz.co.valvavio.mynlapp.screens.myquotes.viewholders

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.drateza.middleware.models.response.containers.Quote
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.utils.TextViewDrawableData
import nz.co.valvavio.mynlapp.utils.TextViewDrawableIconUtil
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

fun displayExpireInfoIcon(hasQuoteExpired : Boolean, tvQuoteExpireInfo : TextView){
    val drawableIcon = if(hasQuoteExpired)
        ResourcesCompat.getDrawable(tvQuoteExpireInfo.context.resources, R.drawable.icon_quote_expired, null)
    else
        ResourcesCompat.getDrawable(tvQuoteExpireInfo.context.resources, R.drawable.icon_before_expire, null)

    val drawableData = TextViewDrawableData(drawableIcon, 24.0f, 24.0f, 0.0f, 0.0f)
    TextViewDrawableIconUtil.setTextViewDrawable(drawableData,
        tvQuoteExpireInfo,
        0)
}


/**
 * The parsed date is midnight at the start of that day in the device's default time zone, so a
 * quote counts as expired from the first moment of its expiry date. Blank or unparseable input
 * counts as not expired, and parse failures are logged.
 */
fun hasQuoteExpired(expiryDate: String): Boolean{
    if(expiryDate.isBlank()) return false


    val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    return try{
        // parse reads from the start and ignores trailing characters, so a value with a time part
        // after the date still parses.
        val date = format.parse(expiryDate)
        val dateMilliseconds = date.time

        System.currentTimeMillis() > dateMilliseconds
    }
    catch (e : Exception){
        Timber.e(e, "Parse quote expiry time failed!")
        false
    }
}

/**
 * A null expiry date leaves the text, colour and icon untouched.
 */
fun displayQuoteExpiredInfo(quote : Quote, tvQuoteExpireInfo : TextView){
    val expiryDate = quote.expiryDate

    expiryDate?.let{
        val hasQuoteExpired = hasQuoteExpired(it)

        if(hasQuoteExpired){
            tvQuoteExpireInfo.text = tvQuoteExpireInfo.context.getString(R.string.quote_expired)
            tvQuoteExpireInfo.setTextColor(ResourcesCompat.getColor(tvQuoteExpireInfo.resources, R.color.text_color_middle_black, null))
        }
        else{
            tvQuoteExpireInfo.text = tvQuoteExpireInfo.context.getString(R.string.quote_active_template, getDisplayExpireDate(it))
            tvQuoteExpireInfo.setTextColor(ResourcesCompat.getColor(tvQuoteExpireInfo.resources, R.color.active_quote_color, null))
        }

        displayExpireInfoIcon(hasQuoteExpired, tvQuoteExpireInfo)
    }
}


/**
 * Rewrites a yyyy-MM-dd date in dd/MM/yyyy order. On a parse failure it logs and returns null.
 */
fun getDisplayExpireDate(expiryDate : String) : String?{
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    return try{
        val date = format.parse(expiryDate)

        val dateMilliseconds = date.time

        val expireDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

        expireDateFormat.format(dateMilliseconds)
    }
    catch (e : Exception){
        Timber.e(e)
        null
    }
}
