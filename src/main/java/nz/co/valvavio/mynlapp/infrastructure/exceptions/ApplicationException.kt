/*
 * A plain Exception subtype that carries only a message string.
 */
package nz.co.valvavio.mynlapp.infrastructure.exceptions

class ApplicationException(message: String) : Exception(message)
