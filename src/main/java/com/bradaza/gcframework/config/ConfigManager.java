/*
 * Loads UTF-8 properties files from the classpath, one per language, and keeps one set of texts
 * for lookups. getInstance builds the single instance with en-us loaded, setLanguage swaps in a
 * new set, and getValue reads whichever set is current.
 */
package com.bradaza.gcframework.config;

import com.bradaza.gcframework.utils.GCLogUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Texts of the framework in the language given to sdkInit. A language with no file falls back to
 * en-us; a key with no text gives the key itself.
 */
public class ConfigManager {

    private static ConfigManager instance = null;

    private Properties texts = new Properties();

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
            instance.setLanguage(ConfigConstants.DEFAULT_LANG);
        }
        return instance;
    }

    /**
     * A set that fails to load is never installed, so when both the requested language and en-us
     * are missing, the previous texts stay in use.
     */
    public void setLanguage(String lang) {
        Properties loaded = load(lang);
        if (loaded == null) {
            loaded = load(ConfigConstants.DEFAULT_LANG);
        }
        if (loaded != null) {
            texts = loaded;
        }
    }

    public String getValue(String key) {
        return texts.getProperty(key, key);
    }

    private Properties load(String lang) {
        if (lang == null || lang.length() == 0) {
            return null;
        }
        // The tag is lower-cased before the path is built, so "ZH-CN" and "zh-cn" find the same
        // file.
        InputStream in = ConfigManager.class.getResourceAsStream(
                String.format(ConfigConstants.LANG_PATH_FORMAT, lang.toLowerCase()));
        if (in == null) {
            return null;
        }
        Properties p = new Properties();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            p.load(reader);
        } catch (Exception e) {
            GCLogUtil.e(ConfigConstants.ERROR_TAG, e);
            return null;
        }
        return p;
    }
}
