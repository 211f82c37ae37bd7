/*
 * Names the load phases that each NetworkState carries.
 */
package nz.co.valvavio.mynlapp.screens.common

enum class Status { NO_DATA, LOADING, SUCCESS, FAILED, REFRESHING }
