package display;

import android.content.res.Resources;

public class DensityUtil {

    /** dp to pixels at the display's density, rounded */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
