package com.hy.ameba.mypublic.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalendarUtilTest {

	@Test
	public void monthGridFillsPreviousThisAndNextMonth() {
		// 1 February 2024 is a Thursday; January has 31 days and the leap February 29.
		int[][] grid = CalendarUtil.getMonthCalendar(2024, 2);
		assertArrayEquals(new int[] { 28, 29, 30, 31, 1, 2, 3 }, grid[0]);
		assertArrayEquals(new int[] { 25, 26, 27, 28, 29, 1, 2 }, grid[4]);
		assertArrayEquals(new int[] { 3, 4, 5, 6, 7, 8, 9 }, grid[5]);
		// A month starting on a Sunday has no days of the previous month.
		assertEquals(1, CalendarUtil.getMonthCalendar(2024, 9)[0][0]);
	}
}
