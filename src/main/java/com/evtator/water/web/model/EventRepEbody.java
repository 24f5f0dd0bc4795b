package com.evtator.water.web.model;

import java.util.HashMap;

/**
 * The parameters of a reported event, by name.
 */
public class EventRepEbody extends HashMap<String, String> {
}
