/*
 * Declares one method that takes a FeatureUnderMaintenanceActivity instance for injecting its
 * dependencies.
 */
package nz.co.valvavio.mynlapp.screens.products;

public interface FeatureUnderMaintenanceActivity_GeneratedInjector {
  void injectFeatureUnderMaintenanceActivity(
      FeatureUnderMaintenanceActivity featureUnderMaintenanceActivity);
}
