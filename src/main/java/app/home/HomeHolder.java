package app.home;

/**
 * 首页holder
 */
public class HomeHolder {
}
