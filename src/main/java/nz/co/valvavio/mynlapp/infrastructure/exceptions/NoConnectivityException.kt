package nz.co.valvavio.mynlapp.infrastructure.exceptions

import java.io.IOException
import nz.co.valvavio.mynlapp.infrastructure.helpers.ErrorCodes

/**
 * Thrown when there is no connectivity
 */
class NoConnectivityException : IOException(ErrorCodes.NO_INTERNET_CONNECTION)
