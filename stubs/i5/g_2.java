package i5;

/** Stand-in for the colour picker library's view; a_2 is its listener for a chosen colour. */
public class g_2 {
    public interface a_2 {
        void a(int color);
    }
}
