/*
 * Holds the callback through which ScopePresnter delivers calendar data keyed by string.
 */
package app.zalletix.presenter.points;

import java.util.List;
import java.util.Map;

public class ScopeContract {

    public interface ScopeCallback {

        void onScopeLoaded(Map<String, List<List<String>>> listCalendar);
    }
}
