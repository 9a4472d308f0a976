package unnamed;

/**
 * Keys of the default shared preferences.
 */
public class PreferenceKeys {
    /** The player's volume, 0 to 100, as One_Status_to_Another keeps it. */
    public static final String PLAYER_VOLUME = "player_volum_video";
}
