/*
 * Ad code ids as public string constants, one per ad place, each value different from the others.
 * Several places have two constants under close names, such as EXPRESS_AD_CODE_ID and
 * expressCodeId, and each of these holds its own id.
 */
package sdk.ad.core.config;

/**
 * Ad code ids, one per ad place.
 */
public class AdConfig {
    /**
     * These are compile-time constants, so Java copies each value into every class that reads it;
     * a changed id reaches those classes only once they are recompiled.
     */
    public static final String splashCodeId = "900000001";
    public static final String rewardVideoCodeId = "900000002";
    public static final String defaultCodeId = "900000003";
    public static final String EXPRESS_AD_CODE_ID = "900000004";
    public static final String expressCodeId = "900000005";
    public static final String nativeExpressCodeId = "900000006";
    public static final String lockerExpressCodeId = "900000007";
    public static final String BANNER_ID = "900000008";
    public static final String bannerCodeId = "900000009";
    public static final String topCodeId = "900000010";
    public static final String bottomCodeId = "900000011";
    public static final String answerCodeId = "900000012";
    public static final String luckDrawCodeId = "900000013";
    public static final String signInCodeId = "900000014";
    public static final String signInDoubleCodeId = "900000015";
    public static final String signInSureCodeId = "900000016";
    public static final String cashDialogCodeId = "900000017";
    public static final String cashDialogMoreCodeId = "900000018";
    public static final String myCashDialogCodeId = "900000019";
    public static final String CASH_EXPRESS_CODE_ID = "900000020";
    public static final String winDialogCodeId = "900000021";
    public static final String WINNING_EXPRESS_CODE_ID = "900000022";
    public static final String winningDialogMoreCodeId = "900000023";
    public static final String winningFirstTaskCodeId = "900000024";
    public static final String pigAwardCodeId = "900000025";
    public static final String questionCountCodeId = "900000026";
    public static final String questionCountAltCodeId = "900000027";
}
