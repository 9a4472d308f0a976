package unnamed;

/**
 * Addresses that the app opens in a browser.
 */
public class AppLinks {
    /**
     * A full address with its scheme, as a browser intent needs one.
     */
    public static final String PRIVACY_POLICY_URL = "https://hd-video-player.example.org/privacy-policy.html";
}
