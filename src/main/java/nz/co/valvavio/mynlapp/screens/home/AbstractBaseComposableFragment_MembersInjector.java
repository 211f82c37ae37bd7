/*
 * Static setters that each assign one dependency straight onto a fragment's field: the app
 * session, shared preferences or a WeldeVexManager. None checks for null, and nothing is set until
 * they run, so they must be called before the fragment reads those fields.
 */
package nz.co.valvavio.mynlapp.screens.home;

import android.content.SharedPreferences;

import com.drateza.middleware.session.AppSession;

import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager;

public abstract class AbstractBaseComposableFragment_MembersInjector {

    public static void injectAppSession(
        AbstractBaseComposableFragment instance, AppSession appSession) {

        instance.appSession = appSession;
    }

    public static void injectSharedPreferences(AbstractBaseComposableFragment instance,
            SharedPreferences sharedPreferences) {

        instance.sharedPreferences = sharedPreferences;
    }

    public static void injectMWeldeVexManager(AbstractBaseComposableFragment instance,
            WeldeVexManager mWeldeVexManager) {

        instance.mWeldeVexManager = mWeldeVexManager;
    }
}
