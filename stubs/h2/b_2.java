package h2;

/** Stand-in for the Mobile Ads SDK's ad listener: c is told of a failed load. */
public abstract class b_2 {
    public void c(j_2 adError) {
    }
}
