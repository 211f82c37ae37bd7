package nz.co.valvavio.mynlapp.screens.scan.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.screens.scan.SetLocationOrSelectStoreActivity
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.shared.FragmentBase
import javax.inject.Inject

/**
 * Introduces the price scanner to a user with no store chosen yet: the button lets them pick a
 * store (or use their location), and once a branch is known the host shows the scanner.
 *
 * No component injects this fragment (its injector is in none), so the managers are taken from
 * the host activity when it is attached.
 */
class ScanOnboardingFragment : FragmentBase() {

    /**
     * Implemented by the host that shows the scanner once onboarding is done.
     */
    interface ScanListener {
        fun showScanLandingScreen()
        fun onScanBegin()
        fun onScanEnd()
    }

    /**
     * Filled in onAttach from the host, not by injection. They stay uninitialized when the host is
     * not an AbstractBaseActivity, hence the isInitialized check in onResume.
     */
    @Inject lateinit var storeManager: StoreManager
    @Inject lateinit var userManager: UserManager

    private var scanListener: ScanListener? = null

    override val analyticsName: String get() = "Price Scanner Intro"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? AbstractBaseActivity)?.let {
            storeManager = it.mStoreManager
            userManager = it.userManager
        }
        // The host need not implement ScanListener. Without it, onboarding never switches to the
        // scanner.
        scanListener = activity as? ScanListener
    }

    override fun onDetach() {
        // Cleared on detach so the fragment no longer holds the activity.
        scanListener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_scan_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_scan_onboarding_select_store).setOnClickListener {
            // The store is chosen in another activity. The outcome is picked up in onResume when
            // the user returns, not through a result callback.
            startActivity(Intent(requireContext(), SetLocationOrSelectStoreActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        setAnalyticsScreenName()
        // Back from choosing a store: with a known branch the scanner itself is shown.
        if (::userManager.isInitialized
            && !TextUtils.isEmpty(userManager.lastKnownBranchId)
            && !TextUtils.isEmpty(userManager.lastKnownBranchName)) {
            // A branch id and a branch name are both required. If either is empty, onboarding
            // stays on screen.
            scanListener?.showScanLandingScreen()
        }
    }

    companion object {
        fun newInstance(): ScanOnboardingFragment {
            return ScanOnboardingFragment()
        }
    }
}
