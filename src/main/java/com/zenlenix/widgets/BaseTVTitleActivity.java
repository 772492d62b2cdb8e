/*
 * TV variant: it sets isTV before the parent onCreate runs, so the orientation-based density
 * adjustment there is skipped.
 */
package com.zenlenix.widgets;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class BaseTVTitleActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        isTV = true;
        super.onCreate(savedInstanceState);
    }
}
