package com.zenvetor.hqcore.theme.components.settingskit;

public interface SettingsCallback {
    void onOptionSelected(String key);
    void onDismiss();
    /**
     * The value arrives as Object, so receivers must cast it according to the key.
     */
    void onValueChanged(String key, Object value);
}
