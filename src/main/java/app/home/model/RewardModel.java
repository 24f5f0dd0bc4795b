/*
 * Empty event type that MainPresenter posts on EventBus after it saves fresh user info.
 */
package app.home.model;

public class RewardModel {
}
