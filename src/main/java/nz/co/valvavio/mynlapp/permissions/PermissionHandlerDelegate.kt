/*
 * Property delegate that creates a WarehousePermissionHandler on first read, choosing the context
 * from the type of the object that owns the delegated property.
 */
package nz.co.valvavio.mynlapp.permissions

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class PermissionHandlerDelegate {

    private var permissionHandler: PermissionHandler? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): PermissionHandler? {
        if (permissionHandler == null) {
            // A Fragment that is not attached (activity null) or an unsupported owner gives null.
            // A null result is not stored, so creation is tried again on the next read; a non-null
            // handler is kept for later reads.
            permissionHandler = when (thisRef) {
                is Activity -> WarehousePermissionHandler(thisRef)
                is Fragment -> thisRef.activity?.let { WarehousePermissionHandler(it) }
                is Application -> WarehousePermissionHandler(thisRef)
                else -> null
            }
        }

        return permissionHandler
    }
}
