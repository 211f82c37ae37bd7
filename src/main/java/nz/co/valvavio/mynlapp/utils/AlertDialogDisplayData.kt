package nz.co.valvavio.mynlapp.utils

import android.content.DialogInterface
import nz.co.valvavio.mynlapp.R

/**
 * Only the message, positive label and positive listener are required; msg is a CharSequence so
 * it can hold text of any kind, and the dismiss callback defaults to a no-op.
 */
data class AlertDialogDisplayData(
    val title: String? = null,
    val msg: CharSequence?,
    val cancelTxt: String? = null,
    val positiveTxt: String,
    val isCancelable: Boolean = false,
    val onPositiveButtonClickedListener: DialogInterface.OnClickListener,
    val onNegativeButtonClickedListener: DialogInterface.OnClickListener? = null,
    val positiveTextColorResId: Int = R.color.color_lipstick,
    val negativeTextColorResId: Int = R.color.color_lipstick,
    val themeResId: Int? = null,
    val msgTextSize: Float? = null,
    val onDismissCallback: (() -> Unit)? = { }
)
