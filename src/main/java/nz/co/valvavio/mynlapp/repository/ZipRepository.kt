package nz.co.valvavio.mynlapp.repository

import nz.co.valvavio.mynlapp.networking.ExternalServices

class ZipRepository(private val externalServices: ExternalServices) {

    /**
     * Passes the amount to the external Zip installment lookup and returns its result unchanged.
     */
    fun fetchInstallments(amount: Float) = externalServices.fetchZipInstallments(amount)

}
