/*
 * Builds Material alert dialogs from AlertDialogDisplayData, applying its theme or falling back to
 * AlertDialogDefaultStyle. The show methods display the dialog first and then recolour its
 * buttons, because AlertDialog creates its buttons only when it is shown.
 * getOnlyPositiveButtonAlertDialog returns a dialog that has not been shown. Callers must show it
 * before calling setAlertDialogPositiveButtonTextColor, or getButton finds no button to recolour.
 */
package nz.co.valvavio.mynlapp.utils

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import nz.co.valvavio.mynlapp.R

object ShowAlertDialogHelper {

    fun showTwoButtonsAlertDialog(
        context: Context,
        resources: Resources,
        alertDialogDisplayData: AlertDialogDisplayData,
    ) {
        // Without a custom negative listener, the negative button just dismisses the dialog. The
        // dismiss callback runs for every dismissal, including cancels and clicks on either
        // button.
        MaterialAlertDialogBuilder(
            ContextThemeWrapper(
                context,
                alertDialogDisplayData.themeResId ?: R.style.AlertDialogDefaultStyle
            )
        )
            .setTitle(alertDialogDisplayData.title)
            .setMessage(alertDialogDisplayData.msg)
            .setCancelable(alertDialogDisplayData.isCancelable)
            .setNegativeButton(alertDialogDisplayData.cancelTxt, alertDialogDisplayData.onNegativeButtonClickedListener ?: DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            .setPositiveButton(alertDialogDisplayData.positiveTxt, alertDialogDisplayData.onPositiveButtonClickedListener)
            .setOnDismissListener { alertDialogDisplayData.onDismissCallback?.invoke() }
            .create().apply {
                show()
            }.also { dialog ->
                setAlertDialogPositiveButtonTextColor(dialog, resources, alertDialogDisplayData.positiveTextColorResId)
                // The negative colour and the message size are applied only in this two-button
                // variant.
                setAlertDialogNegativeButtonTextColor(dialog, resources, alertDialogDisplayData.negativeTextColorResId)
                // TextView.textSize takes the value in sp, so a msgTextSize of 16 gives 16sp text.
                alertDialogDisplayData.msgTextSize?.let { setAlertDialogMsgTextSize(dialog, it.toFloat()) }
            }
    }

    /**
     * Sets only the message and one positive button; the message text size is left at the theme's
     * default.
     */
    fun showOnlyPositiveButtonAlertDialog(
        context: Context,
        resources: Resources,
        alertDialogDisplayData: AlertDialogDisplayData,
    ) {
        MaterialAlertDialogBuilder(
            ContextThemeWrapper(
                context,
                alertDialogDisplayData.themeResId ?: R.style.AlertDialogDefaultStyle
            )
        )
            .setMessage(alertDialogDisplayData.msg)
            .setCancelable(alertDialogDisplayData.isCancelable)
            .setPositiveButton(alertDialogDisplayData.positiveTxt, alertDialogDisplayData.onPositiveButtonClickedListener)
            .create().apply {
                show()
            }.also { dialog ->
                setAlertDialogPositiveButtonTextColor(dialog, resources, alertDialogDisplayData.positiveTextColorResId)
            }
    }

    fun getOnlyPositiveButtonAlertDialog(
        context: Context,
        alertDialogDisplayData: AlertDialogDisplayData,
    ) =
        MaterialAlertDialogBuilder(
            ContextThemeWrapper(
                context,
                alertDialogDisplayData.themeResId ?: R.style.AlertDialogDefaultStyle
            )
        ).setTitle(alertDialogDisplayData.title)
            .setMessage(alertDialogDisplayData.msg)
            .setCancelable(alertDialogDisplayData.isCancelable)
            .setPositiveButton(alertDialogDisplayData.positiveTxt, alertDialogDisplayData.onPositiveButtonClickedListener)
            .create()

    /**
     * The button is looked up without a null check, so this relies on a dialog that has already
     * been shown.
     */
    private fun setAlertDialogNegativeButtonTextColor(
        dialog: AlertDialog,
        resources: Resources,
        @ColorRes colorResId: Int
    ) {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
            ResourcesCompat.getColor(resources, colorResId, null)
        )
    }

    /**
     * Defaults to color_lipstick when no colour is given, and does nothing on a null dialog or a
     * missing button.
     */
    fun setAlertDialogPositiveButtonTextColor(
        dialog: AlertDialog?,
        resources: Resources,
        @ColorRes colorResId: Int = R.color.color_lipstick
    ) {
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
            ResourcesCompat.getColor(resources, colorResId, null)
        )
    }

    private fun setAlertDialogMsgTextSize(dialog: AlertDialog?, size: Float) {
        dialog?.findViewById<TextView>(android.R.id.message)?.textSize = size
    }
}
