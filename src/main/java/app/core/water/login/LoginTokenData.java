package app.core.water.login;

/**
 * What a provider hands over after a login: provider name ("google"/"facebook"), token and profile.
 */
public class LoginTokenData {
    public final String provider;
    public final String accessToken;
    public final String email;
    public final String portrait;

    public LoginTokenData(String provider, String accessToken, String email, String portrait) {
        this.provider = provider;
        this.accessToken = accessToken;
        this.email = email;
        this.portrait = portrait;
    }
}
