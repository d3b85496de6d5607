package h2;

/** Stand-in for a Mobile Ads SDK type named by the mediation interface; only the type is used. */
public class a_2 {
}
