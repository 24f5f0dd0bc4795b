/*
 * Empty serializable class with no fields or methods.
 */
package com.evtator.water.water.model;

import java.io.Serializable;

public class WaterPfData implements Serializable {
}
