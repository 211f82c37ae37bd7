/*
 * Interface for two actions: showing a review prompt on a given Activity, and recording a
 * successful purchase.
 */
package nz.co.valvavio.mynlapp.managers;

import android.app.Activity;

public interface AppReviewManager {
    public void requestReviewPrompt(Activity activity);
    public void flagPurchaseSuccessful();
}
