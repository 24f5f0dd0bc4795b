// Stand-in for the AppLovin MAX SDK: the configuration handed to the init listener (the app only logs it).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
