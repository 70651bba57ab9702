// Stand-in for the rating dialog library's callback: told the outcome and the stars given.
package c.a.b;

import android.os.Parcelable;

public interface f extends Parcelable {
    enum a_2 { RATED_IN_STORE, FEEDBACK_SENT, DISMISSED_WITH_CROSS }

    void a(a_2 action, float rating);
}
