/*
 * Converts dp to pixels, rounding by adding 0.5 before truncating: 10 dp at density 2.75 gives 28.
 */
package com.Utils;

import android.content.Context;

public class DisplayUtil {

    public static int dipToPix(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
