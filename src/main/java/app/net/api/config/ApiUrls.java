package app.net.api.config;

import app.core.service.AppInfoProvider;
import app.core.service.ServiceLocator;

/**
 * The backend's base URL, set from the app settings (AppInfoProvider.getBaseUrl) or from an area
 * lookup. API paths are appended as "/path"; images and pages come from the same host.
 */
public class ApiUrls {
    public static String baseUrl;
    public static String sourceUrl;

    public static void init() {
        setBaseUrl(ServiceLocator.get(AppInfoProvider.class).getBaseUrl());
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * The area lookup's host replaces the base URL, as it does at start.
     */
    public static void setSourceUrl(String url) {
        sourceUrl = url;
        setBaseUrl(url);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getApiBaseUrl() {
        return baseUrl;
    }

    public static String getStaticBaseUrl() {
        return baseUrl + "/";
    }

    public static String getIconBaseUrl() {
        return getStaticBaseUrl();
    }

    public static String getImageBaseUrl() {
        return getStaticBaseUrl();
    }

    public static String getCdnUrl() {
        return getStaticBaseUrl();
    }

    public static String getWebSite() {
        return getStaticBaseUrl();
    }

    public static String getResDoman() {
        return getStaticBaseUrl();
    }
}
