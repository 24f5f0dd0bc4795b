/*
 * Receives a social login's progress start, its success or its error, tagged with the network.
 */
package app.core.water.login.callback;

import com.evtator.water.login.networks.SocialNetwork.Network;

public interface SocialLoginListener {
    void onShowProgress();

    void onLoginSuccess(Network network);

    void onError(Network network, String error);
}
