/*
 * Top-level DSL entry point that applies the lambda to a fresh builder and returns its build()
 * result.
 */
package com.drateza.coreui

fun coreUiConfiguration(lambda: CoreUiConfiguration.CoreUiConfigurationBuilder.() -> Unit): CoreUiConfiguration {
    val coreUiConfigurationBuilder = CoreUiConfiguration.CoreUiConfigurationBuilder()
    lambda.invoke(coreUiConfigurationBuilder)
    return coreUiConfigurationBuilder.build()
}
