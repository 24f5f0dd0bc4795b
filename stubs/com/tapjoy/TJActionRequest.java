// Stand-in for the Tapjoy SDK: a purchase/reward action request (the stand-in never makes one).
package com.tapjoy;

public interface TJActionRequest {
}
