package h2;

/** Stand-in for the Mobile Ads SDK's load error: a code and a message. */
public class j_2 {
    public static final int ERROR_CODE_NO_FILL = 3;
    public final int code;
    public final String message;

    public j_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error of the stand-in ad service, which has no ad to give. */
    public static j_2 noFill() {
        return new j_2(ERROR_CODE_NO_FILL, "No ad to show.");
    }
}
