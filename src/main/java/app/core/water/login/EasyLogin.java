/*
 * Holds sign-in providers keyed by the Network each one reports; adding a second provider for the
 * same network replaces the first, and looking up an unregistered network returns null.
 */
package app.core.water.login;

import com.evtator.water.login.networks.SocialNetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * The sign-in providers in use, one per network.
 */
public class EasyLogin {
    public static EasyLogin instance;
    public Map<SocialNetwork.Network, SocialNetwork> socialNetworks = new HashMap<>();

    public void addNetwork(SocialNetwork network) {
        socialNetworks.put(network.getNetwork(), network);
    }

    public SocialNetwork getSocialNetwork(SocialNetwork.Network network) {
        return socialNetworks.get(network);
    }
}
