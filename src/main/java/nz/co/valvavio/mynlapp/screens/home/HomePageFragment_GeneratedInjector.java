/*
 * Declares the single method that injects dependencies into a HomePageFragment.
 */
package nz.co.valvavio.mynlapp.screens.home;

public interface HomePageFragment_GeneratedInjector {

    void injectHomePageFragment(HomePageFragment homePageFragment);
}
