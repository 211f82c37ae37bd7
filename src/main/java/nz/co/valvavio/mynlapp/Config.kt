package nz.co.valvavio.mynlapp

/**
 * Build-wide constants.
 */
object Config {
    /**
     * Schema versions of WarehouseDatabase; the current one must match WarehouseDatabase_Impl.
     */
    object DbVersion {
        /**
         * Change together with WarehouseDatabase_Impl and any migration to the new version.
         */
        const val DB_VER_16 = 16
    }
}
