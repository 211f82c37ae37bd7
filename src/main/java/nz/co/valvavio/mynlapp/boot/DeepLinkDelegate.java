package nz.co.valvavio.mynlapp.boot;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

import nz.co.valvavio.mynlapp.screens.deeplink.AppDeepLinkModuleRegistry;

@SuppressWarnings({"unused"})
public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
    /**
     * Passes the application's deep link registry to the base delegate.
     *
     * @param appDeepLinkModuleRegistry AppDeepLinkModuleRegistry class.
     */
    public DeepLinkDelegate(AppDeepLinkModuleRegistry appDeepLinkModuleRegistry) {
        // The base delegate takes a list of registries; this app supplies exactly one, so lookups
        // search only that registry.
        super(Arrays.asList(appDeepLinkModuleRegistry));
    }
}
