/*
 * Abstract BroadcastReceiver whose onReceive does nothing; subclasses override it to handle
 * broadcasts.
 */
package nz.co.valvavio.mynlapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class HiltBroadcastReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
    }
}
