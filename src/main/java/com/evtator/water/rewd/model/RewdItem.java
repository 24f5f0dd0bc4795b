/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.evtator.water.rewd.model;

import java.io.Serializable;

public class RewdItem implements Serializable {
}
