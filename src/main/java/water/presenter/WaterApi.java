/*
 * Subclass of HttpApi that adds nothing and inherits all its behavior.
 */
package water.presenter;

import app.base.api.HttpApi;

public class WaterApi extends HttpApi {
}
