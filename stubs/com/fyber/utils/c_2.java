// Stand-in for the Fyber SDK's URL helper (obfuscated name as the code calls it; Fyber is not served):
// the request URL a base URL resolves to, here the base URL itself.
package com.fyber.utils;

public class c_2 {
    public static String a(String url) {
        return url;
    }
}
