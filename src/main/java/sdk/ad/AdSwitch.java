package sdk.ad;

/**
 * The app's own ad switch and the distribution channel analytics is told about.
 */
public class AdSwitch {

    public static boolean isEnabled() {
        return true;
    }

    public static String getChannel() {
        return "official";
    }
}
