package nz.co.valvavio.mynlapp;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import nz.co.valvavio.mynlapp.receivers.WishlistNowForLessNotificationDismissedReceiver_GeneratedInjector;
import nz.co.valvavio.mynlapp.services.ValvaVioMessagingService;

/**
 * Application-wide component. NLApp and the broadcast receiver are injected here, and it builds
 * the ActivityRetainedC used by every activity.
 */
public abstract class NLApp_HiltComponents$SingletonC implements NLApp_GeneratedInjector,
    WishlistNowForLessNotificationDismissedReceiver_GeneratedInjector,
    ValvaVioMessagingService.LocalEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {
}
