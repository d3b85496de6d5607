package o4;

/** Stand-in for a Material class whose listener type a_2 the app implements; only the types are used. */
public class n_2 {
    public interface a_2 {
    }
}
