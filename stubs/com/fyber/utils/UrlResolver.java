// Stand-in for the Fyber SDK's URL helper (Fyber is not served):
// the request URL a base URL resolves to, here the base URL itself.
package com.fyber.utils;

public class UrlResolver {
    public static String resolve(String url) {
        return url;
    }
}
