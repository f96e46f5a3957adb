/*
 * Reads parts of the current local time from java.util.Calendar and builds a 6-by-7 month grid of
 * day numbers. Each getter calls Calendar.getInstance() afresh, so reading the year and then the
 * month can straddle a boundary between the two calls. getMonthCalendar depends on getDaysInMonth
 * and getDaysInPreviousMonth, and both of those use isLeapYear for February.
 */
package com.hy.ameba.mypublic.utils;

import java.util.Calendar;

public class CalendarUtil {
    public static int getYear() {
        return Calendar.getInstance().get(1);
    }

    public static int getMonth() {
        // Calendar.MONTH is zero-based, so one is added to give 1 for January through 12 for
        // December.
        return Calendar.getInstance().get(2) + 1;
    }

    public static int getDayOfMonth() {
        return Calendar.getInstance().get(5);
    }

    public static int getDayOfWeek() {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        return Calendar.getInstance().get(7);
    }

    public static int getHourOfDay() {
        // Calendar.HOUR_OF_DAY is a 24-hour value from 0 to 23.
        return Calendar.getInstance().get(11);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(12);
    }

    public static int getSecond() {
        return Calendar.getInstance().get(13);
    }

    // 6x7 grid: trailing days of the previous month, this month, then the next month
    public static int[][] getMonthCalendar(int year, int month) {
        Calendar instance = Calendar.getInstance();
        // The month argument is 1-based and is converted to Calendar's zero-based month here. The
        // day is set to 1 so that the next read gives the weekday of the first of the month.
        instance.set(year, month - 1, 1);
        int[][] grid = new int[6][7];
        // Sunday gives 1, so firstDayOfWeek - 1 is the column of the 1st, with Sunday in column 0.
        int firstDayOfWeek = instance.get(7);
        int daysInMonth = getDaysInMonth(year, month);
        int daysInPreviousMonth = getDaysInPreviousMonth(year, month);
        int nextMonthDay = 1;
        int day = 1;
        int row = 0;
        while (row < grid.length) {
            int col = 0;
            while (col < grid[row].length) {
                // Only the cells of row 0 left of the 1st take previous-month days. Once day
                // passes daysInMonth, the remaining cells count up from 1 for the next month. The
                // 42 cells are enough even for a 31-day month that starts on Saturday, which needs
                // 6 + 31 = 37.
                if (row != 0 || col >= firstDayOfWeek - 1) {
                    if (day <= daysInMonth) {
                        grid[row][col] = day;
                        day++;
                    } else {
                        grid[row][col] = nextMonthDay;
                        nextMonthDay++;
                    }
                } else {
                    // Example: March 2023 starts on a Wednesday, so firstDayOfWeek is 4, and
                    // February 2023 has 28 days. Columns 0 to 2 therefore get 28 - 4 + 2 + col,
                    // which is 26, 27 and 28.
                    grid[row][col] = (daysInPreviousMonth - firstDayOfWeek) + 2 + col;
                }
                col++;
            }
            row++;
        }
        return grid;
    }

    public static boolean isLeapYear(int year) {
        // A year is a leap year if it is divisible by 4 but not by 100, or if it is divisible by
        // 400. So 2024 and 2000 are leap years, and 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public static int getDaysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return isLeapYear(year) ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                // Any month outside 1 to 12 returns -1 instead of throwing.
                return -1;
        }
    }

    public static int getDaysInPreviousMonth(int year, int month) {
        // January wraps to December of the previous year; for example, (2024, 1) gives the 31 days
        // of December 2023.
        if (month == 1) {
            return getDaysInMonth(year - 1, 12);
        }
        return getDaysInMonth(year, month - 1);
    }
}
