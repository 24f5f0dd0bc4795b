// Stand-in for Google Play services: thrown when Play services need an update (the stand-ins never throw it).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
