package m2;

/** Stand-in for the Mobile Ads SDK's built ad request. */
public class z1_2 {
    public z1_2(y1_2 builder) {
    }
}
