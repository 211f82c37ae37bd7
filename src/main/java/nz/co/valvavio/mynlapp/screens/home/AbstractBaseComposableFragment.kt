package nz.co.valvavio.mynlapp.screens.home

import android.content.SharedPreferences

import com.drateza.middleware.session.AppSession

import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager
import nz.co.valvavio.mynlapp.shared.FragmentBase

/**
 * Base of the content-page fragments (home and master content): FragmentBase plus the session,
 * preferences and WeldeVex manager that AbstractBaseComposableFragment_MembersInjector sets.
 */
abstract class AbstractBaseComposableFragment : FragmentBase() {
    /**
     * Set by the members injector, not a constructor; reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appSession: AppSession
    lateinit var sharedPreferences: SharedPreferences
    lateinit var mWeldeVexManager: WeldeVexManager
}
