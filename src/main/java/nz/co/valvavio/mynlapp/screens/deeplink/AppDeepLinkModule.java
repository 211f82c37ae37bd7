/*
 * Declares an empty abstract type with no members or behaviour.
 */
package nz.co.valvavio.mynlapp.screens.deeplink;

public abstract class AppDeepLinkModule {
}
