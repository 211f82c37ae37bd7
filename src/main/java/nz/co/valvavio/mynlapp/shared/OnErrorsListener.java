/*
 * Callback that receives an ErrorData when errors are reported.
 */
package nz.co.valvavio.mynlapp.shared;

import com.drateza.middleware.models.domain.ErrorData;

public interface OnErrorsListener
{
    void onErrors(ErrorData data);
}
