package t2;

/** Stand-in for the Mobile Ads SDK's native ad; c_2 is its loaded-ad listener. */
public class b_2 {
    public interface c_2 {
    }
}
