package m2;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Mobile Ads SDK's request builder: d holds the test device ids. */
public class y1_2 {
    public final List<String> d = new ArrayList<>();
}
