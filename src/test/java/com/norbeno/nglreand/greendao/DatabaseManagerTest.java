/*
 * Checks the pass-record store with a fresh singleton in each test: counting today's records,
 * reading the latest level for an age and game, and paging through the full list. Each test writes
 * records through getInstance() and reads them back through the same instance.
 */
package com.norbeno.nglreand.greendao;

import static org.junit.Assert.assertEquals;

import app.util.TimeUtil;

import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    /** Opens the records of this test's application, not those of an earlier test. */
    @Before
    public void newDatabase() {
        // Clearing the private static field makes the next getInstance() build a new manager. The
        // paging test expects id 25 for its last insert, which depends on each test starting here.
        ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
    }

    /**
     * Every record is stored as a right answer; only the game, age, day and level vary.
     */
    static void record(String game, int age, String day, int level) {
        DatabaseManager.getInstance().insert(new GamePassLevelInfo(game, age, day, true, level));
    }

    @Test
    public void todaysRecordsAreCountedAndOlderOnesAreNot() {
        String today = TimeUtil.formatDate(System.currentTimeMillis());
        record("数一数", 5, "2020-01-01", 1);
        record("数一数", 5, today, 2);
        record("加法", 6, today, 1);
        // Two of today's records count, across two games, and the one dated 2020-01-01 does not.
        assertEquals(2, DatabaseManager.getInstance().countToday());
    }

    @Test
    public void theLevelIsTheLatestOneOfThatAgeAndGame() {
        DatabaseManager db = DatabaseManager.getInstance();
        assertEquals(0, db.queryLevel(5, "数一数"));
        record("数一数", 5, "2020-01-01", 1);
        record("数一数", 5, "2020-01-01", 2);
        record("数一数", 6, "2020-01-01", 9);
        record("加法", 5, "2020-01-01", 7);
        // Only the last record for age 5 and that game counts. Level 7 belongs to another game and
        // level 9 to another age, and an age with no match gives 0.
        assertEquals(2, db.queryLevel(5, "数一数"));
        assertEquals(9, db.queryLevel(6, "数一数"));
        assertEquals(0, db.queryLevel(4, "数一数"));
    }

    @Test
    public void passInfosComePagedNewestFirstAndReadBackWhole() {
        // Dates cycle from 01 to 09 by i % 9 + 1, so the last insert, i = 25, gets 25 % 9 + 1 = 8.
        // The newest-first order checked below therefore follows insertion, not the stored day.
        for (int i = 1; i <= 25; i++) record("加法", 5, "2020-01-0" + (i % 9 + 1), i);
        DatabaseManager db = DatabaseManager.getInstance();
        List<GamePassLevelInfo> first = db.queryPassInfos(0, 20);
        List<GamePassLevelInfo> rest = db.queryPassInfos(first.size(), 20);
        assertEquals(20, first.size());
        assertEquals(5, rest.size());
        GamePassLevelInfo newest = first.get(0);
        assertEquals(25, newest.getLevel());
        assertEquals("加法", newest.getGame());
        assertEquals(5, newest.getAge());
        assertEquals("2020-01-08", newest.getCompleteTime());
        assertEquals(true, newest.getRight());
        assertEquals(Long.valueOf(25), newest.getId());
        assertEquals(1, rest.get(4).getLevel());
    }
}
