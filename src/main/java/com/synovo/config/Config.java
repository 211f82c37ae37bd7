package com.synovo.config;

import com.drateza.middleware.AppConfig;
import com.drateza.middleware.VersionInfo;

/**
 * Exposes password complexity and field validation rules taken from middleware configuration.
 */
public interface Config {
    VersionInfo.PasswordComplexity getPasswordComplexity();

    AppConfig.FieldValidations getFieldValidations();
}
