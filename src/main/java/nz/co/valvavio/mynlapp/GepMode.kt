/*
 * The two modes AppStartupConfig.getGepMode chooses between based on its environment string.
 */
package nz.co.valvavio.mynlapp

enum class GepMode { GEP, BAU }
