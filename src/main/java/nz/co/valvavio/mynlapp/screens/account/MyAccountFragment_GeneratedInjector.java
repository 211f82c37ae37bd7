/*
 * Injector interface with one method that supplies dependencies to a MyAccountFragment.
 */
package nz.co.valvavio.mynlapp.screens.account;

public interface MyAccountFragment_GeneratedInjector {
    void injectMyAccountFragment(MyAccountFragment arg0);
}
