/*
 * Opens SpecialGoodFaithList with different position extras and checks the rows it lists.
 * Positions 1 and 3 show articles without a rank; position 2 shows ranked shops for the area held
 * in Constants.
 */
package com.peltavik.www.zhcommon.speciality;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.TestSupport;
import com.peltavik.www.zhcommon.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SpecialGoodFaithListTest {

    /**
     * Waits only for the first non-empty adapter, then demands the exact row count, so rows
     * arriving in a later update would fail the check.
     */
    private SpecialGoodFaithList open(int position, int rows) throws Exception {
        TestSupport.startServer();
        final SpecialGoodFaithList list = Robolectric.buildActivity(SpecialGoodFaithList.class,
                new Intent().putExtra("position", position)).setup().get();
        TestSupport.waitUntil(() -> list.recyclerview.getAdapter().getItemCount() > 0);
        assertEquals(rows, list.recyclerview.getAdapter().getItemCount());
        return list;
    }

    private static TextView cell(SpecialGoodFaithList list, int row, int id) {
        return list.recyclerview.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void listsArticlesOfTheirTypeAndRankedShopsOfTheArea() throws Exception {
        SpecialGoodFaithList specialty = open(1, 3);
        assertEquals("西湖龙井", cell(specialty, 0, R.id.tv_name).getText().toString());
        assertEquals(View.GONE, cell(specialty, 0, R.id.tv_rank).getVisibility());
        assertEquals("西湖醋鱼", cell(open(3, 11), 0, R.id.tv_name).getText().toString());

        // Set before open so the values are in place while the screen loads, and reset to null
        // right after so later tests see no area.
        Constants.appAddressType = "3";
        Constants.appAddressId = "330106"; // 西湖区
        SpecialGoodFaithList ranking = open(2, 2);
        Constants.appAddressType = Constants.appAddressId = null;
        assertEquals("外婆家", cell(ranking, 1, R.id.tv_name).getText().toString());
        // Ranks show as text counting from 1, so the second row reads "2" and its rank view is
        // visible, unlike the article rows.
        assertEquals("2", cell(ranking, 1, R.id.tv_rank).getText().toString());
        assertEquals(View.VISIBLE, cell(ranking, 1, R.id.tv_rank).getVisibility());
    }
}
