package app.util;

/** Stand-in for the Mobile Ads SDK's feature flag: i() is its value. */
public class hn {
    private final Object value;

    public hn(Object value) {
        this.value = value;
    }

    public Object i() {
        return value;
    }
}
