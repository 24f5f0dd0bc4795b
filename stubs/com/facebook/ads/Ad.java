// Stand-in for Facebook Audience Network: any ad, as the listeners see it.
package com.facebook.ads;

public interface Ad {
}
