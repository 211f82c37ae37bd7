package com.synovo.config;

import com.drateza.middleware.AppConfig;
import com.drateza.middleware.VersionInfo;

/**
 * Exposes password complexity, field validation rules and the update prompts taken from middleware
 * configuration.
 */
public interface Config {
    VersionInfo.PasswordComplexity getPasswordComplexity();

    AppConfig.FieldValidations getFieldValidations();

    boolean isSoftUpdate();

    boolean isForceUpdate();

    int getMinimumSdkForUpdatePrompt();
}
