/*
 * Marks level 3 passed through XferAnimPresenter and checks the next loadItems: there are still 31
 * items in level order, with only item 3 passed. An XferListAdapter given these items reports 4 as
 * its progress level, one past the passed level.
 */
package com.norbeno.nglreand.ui.xfer.list;

import static org.junit.Assert.assertEquals;

import com.norbeno.nglreand.ui.xfer.list.model.XferListPresenter;
import com.norbeno.nglreand.ui.xfer.play.presenter.XferAnimPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XferProgressTest {

    @Test
    public void aPassedLevelIsRecordedAndMovesTheProgress() {
        XferListPresenter listPresenter = new XferListPresenter(null);
        // The first load makes the 31 rows before any level is marked.
        List<XferListItemInfo> items = listPresenter.loadItems();
        assertEquals(31, items.size());
        new XferAnimPresenter(null).markLevelSuccess(3);

        items = listPresenter.loadItems();
        assertEquals(31, items.size());
        for (int i = 0; i < items.size(); i++) {
            assertEquals(i, items.get(i).getLevel());
            assertEquals(i == 3, items.get(i).isSuccess());
        }
        XferListAdapter adapter = new XferListAdapter(RuntimeEnvironment.getApplication());
        adapter.setItems(items);
        assertEquals(4, adapter.getProgressLevel());
    }
}
