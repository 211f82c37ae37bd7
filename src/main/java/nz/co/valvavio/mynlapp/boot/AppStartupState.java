/*
 * Lists the startup outcomes: loading, success, error, network error and maintenance.
 */
package nz.co.valvavio.mynlapp.boot;

public enum AppStartupState { LOADING, SUCCESS, ERROR, NETWORK_ERROR, MAINTENANCE }
