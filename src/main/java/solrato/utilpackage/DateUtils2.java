/*
 * Formats, parses and shifts dates and times as strings, mostly in the "yyyy-MM-dd" and
 * "yyyy-MM-dd HH:mm:ss" patterns, and builds Chinese relative-time and duration text. Three shared
 * static formatters back most parse-then-format methods, while others build a fresh
 * SimpleDateFormat per call. Relative-time text comes from formatTimeAgo, which falls back to
 * formatMonthDay for older times; that method and formatDayAndTime read the current time through
 * getNowDateTimeString. The month helpers at the end take "yyyy-MM" strings and derive weekday,
 * month length and elapsed days from a calendar set to the first of that month.
 */
package solrato.utilpackage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils2 {
	public static final String EMPTY = "";

	/**
	 * Shared by the day-shift, day start/end and date-parsing methods; getDateFormat returns this
	 * same instance.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	/**
	 * Backs the day start/end methods, the hour and minute shifts and getCurrentDateTimeString;
	 * getDateTimeFormat returns this same instance.
	 */
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat(
			"yyyyMMddHHmmss");

	/**
	 * Expects at least "yyyy-MM-dd HH:mm" and compares its date with the current one. The same
	 * date gives the time alone. A day number one less than today's in the same month gives 昨天
	 * plus the time. Any other date gives month and day, without leading zeros, plus the time.
	 */
	public static String formatDayAndTime(String time_str) {
		String date_str = time_str.substring(0, 10);// 日期
		Long year_temp = Long.parseLong(time_str.substring(0, 4)); // 年
		int month_temp = Integer.parseInt(time_str.substring(5, 7)); // 月
		int day_temp = Integer.parseInt(time_str.substring(8, 10)); // 日
		String hour_temp = time_str.substring(11, 13);
		String min_temp = time_str.substring(14, 16);
		String temp = getNowDateTimeString();
		String date_temp = temp.substring(0, 10); // 日期
		Long year_temp_temp = Long.parseLong(temp.substring(0, 4)); // 年
		int month_temp_temp = Integer.parseInt(temp.substring(5, 7)); // 月
		int day_temp_temp = Integer.parseInt(temp.substring(8, 10)); // 日
		String hour_temp_temp = temp.substring(11, 13);
		String min_temp_temp = temp.substring(14, 16);

		if (date_str.equals(date_temp)) { // 当天
			if (min_temp.length() == 1) {
				return hour_temp + ":" + "0" + min_temp;
			} else {
				return hour_temp + ":" + min_temp;
			}
		} else {
			// Only day and month are compared. The last day of a month against the first of the
			// next therefore takes the month-day form, and the year is never checked.
			if (day_temp + 1 == day_temp_temp && month_temp == month_temp_temp) {
				// 昨天
				if (min_temp.length() == 1) {
					return "昨天" + hour_temp + " :" + "0" + min_temp;
				} else {
					return "昨天" + hour_temp + " :" + min_temp;
				}
			} else {
				if (min_temp.length() == 1) {
					return month_temp + "月" + day_temp + "日" + hour_temp + ":"
							+ "0" + min_temp;
				} else {
					return month_temp + "月" + day_temp + "日" + hour_temp + ":"
							+ min_temp;
				}
			}

		}

	}
	/**
	 * The int parse drops leading zeros, so month "03" and day "07" give "3月7日". The input still
	 * needs at least 16 characters because the hour and minute are cut out too.
	 */
	public static String formatMonthDay(String time_str) {
		String data_time = time_str.substring(0, 10);//日期
		Long year_temp = Long.parseLong(time_str.substring(0, 4)); //年
		int month_temp = Integer.parseInt(time_str.substring(5, 7)); //月
		int day_temp = Integer.parseInt(time_str.substring(8, 10)); //日
		String hour_temp = time_str.substring(11, 13);
		String min_temp = time_str.substring(14, 16);
		String temp = getNowDateTimeString();
		String date_temp = temp.substring(0, 10); //日期
		Long year_temp_temp = Long.parseLong(temp.substring(0, 4)); //年
		Integer month_temp_temp = Integer.parseInt(temp.substring(5, 7)); //月
		Integer day_temp_temp = Integer.parseInt(temp.substring(8, 10)); //日
		String hour_temp_temp = temp.substring(11, 13);
		String min_temp_temp = temp.substring(14, 16);



		return month_temp + "月" +day_temp + "日" ;



	}
	/**
	 * 整数分钟转化为中文时间
	 * @param minutes
	 */
	public static String formatMinutesToChinese(int minutes){
		// The argument is divided by 60 twice: 3900 gives 65, then 1 hour and 5, so "1时5分". From
		// 60 to 3599 the hour part is 0 and only 分 shows.
		if(minutes < 60){
			return "无";//分钟太少不显示
		}else {
			int minutesL = minutes / 60;
			int hours = minutesL / 60;
			int minsL = minutesL % 60;

			if (hours == 0) {
				return minsL + "分";
			} else if (minsL == 0) {
				return hours + "时";
			} else {
				return hours + "时" + minsL + "分";
			}
		}
	}
	/**
	 * 时间戳转为时间格式的“yyyy-MM-dd HH:mm:ss”字符串
	 * */
	public static String formatTimestamp(long timestamp) {
		try {
			// Renders the millisecond value in the default time zone.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date(timestamp);
			return dateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	/**
	 * Returns null when the text does not parse as "yyyy-MM-dd HH:mm:ss".
	 */
	public static String formatTimeAgo(String time_old) {

		String timeString = null;
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			long time = sdr.parse(time_old).getTime();
			long now_Long = System.currentTimeMillis() / 1000;
			long time_old_Long = time / 1000;
			// between is in whole seconds; a time in the future makes it negative, which lands in
			// the last branch.
			long between = now_Long - time_old_Long;

			// Thresholds run from largest down. Seven or more days gives formatMonthDay's date,
			// and one to six days gives "N天前". Then come hours and minutes: 7200 seconds gives
			// "2小时前" and 90000 gives "1天前".
			if (between >= 3600 * 24) {
				// 大于等于1天
				if (between / (3600 * 24) >= 7) {
					timeString = formatMonthDay(time_old);
				} else {
					int day = (int) (between / (3600 * 24));
					timeString = day + "天前";
				}

			} else if (between >= 3600) {
				// 小时转换
				int hour = (int) (between / 3600);
				timeString = hour + "小时前";
			} else if (between >= 60) {
				// 分钟转换
				int minute = (int) (between / 60);
				timeString = minute + "分钟前";
			} else {
				// 刚刚
				timeString = "1分钟前";
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeString;

	}
	/**
	 * 获取第二天的日期字符串。
	 *
	 * @param date 日期字符串，格式为：2009-09-18
	 * @return 日期String
	 */
	public static String getNextDay(String date) {
		Calendar calendar = null;
		try {
			calendar = new GregorianCalendar();
			// If parsing fails, the calendar keeps the current time from its constructor and add
			// is skipped, so today's date comes back. getPreviousDay and addDays behave the same
			// way.
			calendar.setTime(dateFormat.parse(date));
			calendar.add(Calendar.DATE, 1);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dateFormat.format(calendar.getTime());
	}

	/**
	 * 获取前一天的日期字符串。
	 *
	 * @param date 日期字符串，格式为：2009-09-18
	 * @return 日期String
	 */
	public static String getPreviousDay(String date) {
		Calendar calendar = null;
		try {
			calendar = new GregorianCalendar();
			calendar.setTime(dateFormat.parse(date));
			calendar.add(Calendar.DATE, -1);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dateFormat.format(calendar.getTime());
	}
	/**
	 * Hands out the shared instance rather than a copy, so changes a caller makes to it reach
	 * every method here that uses it.
	 */
	public static SimpleDateFormat getDateTimeFormat() {
		return dateTimeFormat;
	}
	public static SimpleDateFormat getDateFormat() {
		return dateFormat;
	}

	/**
	 * On unparseable input the exception skips the field settings, so the current date and time
	 * are returned instead of midnight.
	 */
	public static String getDayStart(String date) {
		Calendar calendar = null;
		try {
			calendar = new GregorianCalendar();
			calendar.setTime(dateFormat.parse(date));
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateTimeFormat.format(calendar.getTime());
	}

	/**
	 * Mirrors getDayStart with 23:59:59, including its fallback to the current time on bad input.
	 */
	public static String getDayEnd(String date) {
		Calendar calendar = null;
		try {
			calendar = new GregorianCalendar();
			calendar.setTime(dateFormat.parse(date));
			calendar.set(Calendar.HOUR_OF_DAY, 23);
			calendar.set(Calendar.MINUTE, 59);
			calendar.set(Calendar.SECOND, 59);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateTimeFormat.format(calendar.getTime());
	}

	public static String getTodayStart() {
		Calendar calendar = new GregorianCalendar();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		return dateTimeFormat.format(calendar.getTime());
	}

	public static String getTodayEnd() {
		Calendar calendar = new GregorianCalendar();
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		return dateTimeFormat.format(calendar.getTime());
	}


	/**
	 * 获取当前的日期字符串。格式为：yyyy-MM-dd。
	 *
	 * @return 日期String
	 */
	public static String getTodayDate() {
		Calendar calendar = new GregorianCalendar();
		return dateFormat.format((calendar.getTime()));
	}

	/**
	 * 获取当前的日期字符串。格式为：yyyy-MM-dd HH:mm:ss
	 *
	 * @return 日期String
	 */
	public static String getCurrentDateTimeString() {
		Calendar calendar = new GregorianCalendar();
		return dateTimeFormat.format(calendar.getTime());
	}

	/**
	 * 获取指定日期之前或之后若干天的日期字符串。格式为：yyyy-MM-dd。
	 *
	 * @param date       参数日期
	 * @param dayToAdd   天数
	 * @return 日期String
	 */
	public static String addDays(String date, int dayToAdd) {
		// A negative dayToAdd moves back. Calendar.add carries across month and year ends, so
		// adding 1 to a month's last day gives the 1st of the next.
		Calendar calendar = null;
		try {
			calendar = new GregorianCalendar();
			calendar.setTime(dateFormat.parse(date));
			calendar.add(Calendar.DATE, dayToAdd);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateFormat.format(calendar.getTime());
	}

	/**
	 * 指定日期加上若干小时之后的日期字符串。
	 *
	 * @param datetime 原日期字符串，格式为：yyyy-MM-dd HH:mm:ss
	 * @param hourToAdd 要添加的小时数
	 * @return 日期String
	 */
	public static String addHours(String datetime, int hourToAdd) {
	    try {
		    Calendar calendar = new GregorianCalendar();
		    calendar.setTime(dateTimeFormat.parse(datetime));
		    int hourOld = calendar.get(Calendar.HOUR_OF_DAY);
		    // Setting HOUR_OF_DAY past 23 relies on the calendar's default lenient mode to roll
		    // over. For 22:00 plus 5, hour 27 becomes 03:00 on the next day. Bad input ends in the
		    // null below.
		    calendar.set(Calendar.HOUR_OF_DAY, hourOld + hourToAdd);

		    return dateTimeFormat.format(calendar.getTime());
		    
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    
	    return null;
	}

	/**
	 * 指定日期减去若干分钟之后的日期字符串。
	 *
	 * @param datetime 日期字符串，格式为：yyyy-MM-dd HH:mm:ss
	 * @param minuteToSubtract 要减少的分钟数
	 * @return 日期String
	 */
	public static String subtractMinutes(String datetime, int minuteToSubtract) {
	    try {
		    Calendar calendar = new GregorianCalendar();
		    calendar.setTime(dateTimeFormat.parse(datetime));
		    int minuteOld = calendar.get(Calendar.MINUTE);
		    // Going below zero rolls back the same way: minute 10 minus 30 sets -20, which becomes
		    // minute 40 of the previous hour.
		    calendar.set(Calendar.MINUTE, minuteOld - minuteToSubtract);

		    return dateTimeFormat.format(calendar.getTime());
		    
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    
	    return null;
	}

	/**
	 * 根据传入的日期格式格式化日期。
	 *
	 * @param date   需要格式化的日期
	 * @param sdf 日期格式
	 * @return 日期String
	 */
	public static String formatDate(Date date, DateFormat sdf) {
		return sdf != null ? sdf.format(date) : EMPTY;
	}

	public static Date parseDate(String date) {
		try {
			// Returns null on bad input, unlike parseDate(String, DateFormat), which falls back to
			// the current time.
			return dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 把紧缩的日期时间转换为Date。
	 *
	 * @param datetime 日期时间字符串。格式为：yyyyMMddHHmmss
	 * @return java.util.Date
	 */
	public static Date parseCompactDateTime(String datetime) {
		try {
			return compactDateTimeFormat.parse(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Date getCurrentDate() {
		return new Date(System.currentTimeMillis());
	}

	/**
	 * Counts calendar years and subtracts one when the birthday has not yet come this year. A
	 * future birth date gives 0, and null throws.
	 */
	public static int getAge(Date birthDate) {

		if (birthDate == null) {
			throw new RuntimeException("出生日期不能为空");
		}

		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat formatY = new SimpleDateFormat("yyyy");
		SimpleDateFormat formatM = new SimpleDateFormat("MM");
		SimpleDateFormat formatD = new SimpleDateFormat("dd");
		String birth_year = formatY.format(birthDate);
		String now_year = formatY.format(now);
		String birth_month = formatM.format(birthDate);
		String now_month = formatM.format(now);
		// 初步，估算
		int age = Integer.parseInt(now_year) - Integer.parseInt(birth_year);
		// 如果未到生日，则age- 1
		if (now_month.compareTo(birth_month) < 0 || (now_month.equals(birth_month)
				&& formatD.format(now).compareTo(formatD.format(birthDate)) < 0)) {
			age -= 1;
		}
		return age < 0 ? 0 : age;
	}

	/**
	 * 获取GMT+8时区的时间
	 */
	public static Date getGmt8Time() {
		Date date = null;
		try {
			// Copies the GMT+8 wall-clock fields into a default-zone calendar, so the returned
			// Date prints as GMT+8 time when rendered in the default zone. When the default zone
			// already is GMT+8, it is the current instant. Milliseconds keep ca1's own value.
			Calendar gmt8 = Calendar.getInstance(
					TimeZone.getTimeZone("GMT+8"), Locale.CHINESE);
			Calendar ca1 = Calendar.getInstance();
			ca1.set(Calendar.YEAR, gmt8.get(Calendar.YEAR));
			ca1.set(Calendar.MONTH, gmt8.get(Calendar.MONTH));
			ca1.set(Calendar.DAY_OF_MONTH, gmt8.get(Calendar.DAY_OF_MONTH));
			ca1.set(Calendar.HOUR_OF_DAY, gmt8.get(Calendar.HOUR_OF_DAY));
			ca1.set(Calendar.MINUTE, gmt8.get(Calendar.MINUTE));
			ca1.set(Calendar.SECOND, gmt8.get(Calendar.SECOND));
			date = ca1.getTime();
			return date;
		} catch (Exception e) {
			System.out.println("获取GMT8时间 getGMT8Time() error !");
			e.printStackTrace();
		}
		return date;
	}
    /**
     *获取系统当前时间 时:分
     *
     * */

	public static String getCurrentHourMinute() {
		    // Minutes are padded and hours are not, giving e.g. 9:05 or 14:30.
		    Calendar calendar = Calendar.getInstance();
		    if(calendar.get(Calendar.MINUTE)<10){
		        return calendar.get(Calendar.HOUR_OF_DAY)+":"+"0"+calendar.get(Calendar.MINUTE);
            }else {
		        return calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE);
            }
    }

	/**
	 * 当前本地时间
	 * @return 格式： 2017-02-07 10:07:14
	 */
	public static String getNowDateTimeString() {
		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = df.format(date);
		return time;
	}









    /**
	 * 获取明天的日期字符串。格式为：yyyy-MM-dd。
	 *
	 * @return 日期String
	 */
	public static String getTomorrowDate() {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(new Date());
		calendar.add(Calendar.DATE, 1);
		return dateFormat.format(calendar.getTime());
	}



	/**
	 * 时间格式转换，返回中文格式的字符串：1小时20分钟、15分钟等
	 * @param minutes 小时分钟数
	 */
	public static String formatDurationPlain(int minutes) {
		// The argument is divided by 60 twice, with no lower cutoff. 5400 gives 1小时30分钟, 7200
		// gives 2小时, and anything below 60 gives 0分钟.
		int minutesL = minutes / 60;
		int hours = minutesL / 60;
		int minsL = minutesL % 60;

		if(hours == 0) {
            return minsL + "分钟";
        }
		else if(minsL == 0) {
            return hours + "小时";
        }
		else {
            return hours + "小时" + minsL + "分钟";
        }
	}




	/**
	 * 时间格式转换，返回带<b>标签的中文格式字符串：1小时20分钟、15分钟等
	 * @param minutes 小时分钟数
	 */
	public static String formatDurationHtml(int minutes) {
		// Same arithmetic as formatDurationPlain with each number wrapped in <b> tags; 5400 gives
		// <b>1</b>小时<b>30</b>分钟.
		int minutesL = minutes / 60;
		int hours = minutesL / 60;
		int minsL = minutesL % 60;

		if(hours == 0) {
            return "<b>" + minsL + "</b>分钟";
        }
		else if(minsL == 0) {
            return "<b>" + hours + "</b>小时";
        }
		else {
            return "<b>" + hours + "</b>小时<b>" + minsL + "</b>分钟";
        }
	}
    /**
     * 将秒数转换为 时:分:秒 格式的字符串
     */
    public static String formatSeconds(int secondsTotal){

        // Parts are not zero-padded: 3725 gives "1:2:5" and 125 gives "0:2:5".
        int hourS = 0;
        int minS =0;
        int secondS = 0;
        if(secondsTotal >= 3600){
            hourS = secondsTotal / 3600;
            int YuS = secondsTotal % 3600;
            if(YuS != 0){
                if(YuS >= 60){
                    minS = YuS /60;
                    YuS = YuS %60;
                    if(YuS!=0){
                        secondS = YuS;
                    }
                } else {
                    secondS = YuS;
                }
            }
        }else {
            minS = secondsTotal / 60;
            int YuS = secondsTotal % 60;
            if(YuS!=0){
                secondS = YuS;
            }
        }
        return hourS + ":"+minS+":"+secondS;

    }

	/** 日期 yyyy-MM-dd，每个线程一份 */
	public static final ThreadLocal<DateFormat> dateFormatLocal = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
	/** 时间 HH:mm，每个线程一份 */
	public static final ThreadLocal<DateFormat> timeFormatLocal = ThreadLocal.withInitial(() -> new SimpleDateFormat("HH:mm", Locale.CHINA));

	/**
	 * 按给定格式解析，解析不了时返回当前时间
	 */
	public static Date parseDate(String date, DateFormat format) {
		// Bad input yields new Date() rather than null.
		try {
			return format.parse(date);
		} catch (ParseException e) {
			return new Date();
		}
	}

	/**
	 * 当前时间按给定格式输出
	 */
	public static String formatNow(DateFormat format) {
		return format.format(new Date());
	}

	/**
	 * "yyyy-M-d" 补零成 "yyyy-MM-dd"
	 */
	public static String formatDate(String date) {
		// "yyyy-M-d" also accepts two-digit fields, so padded input passes through; text that does
		// not parse comes back unchanged.
		SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(in.parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** 当前月份 1-12 */
	public static int getMonth() {
		// Calendar months are 0-based, hence the +1.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getCurrentMonth() {
		return getMonth();
	}

	public static int getDayOfMonth() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/** 当前年月 yyyy-MM */
	public static String getYearMonth() {
		return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
	}

	public static String getCurrentYearMonth() {
		return getYearMonth();
	}

	/** "yyyy-MM" 的年 */
	public static int getYear(String yearMonth) {
		// Reads fixed positions of "yyyy-MM"; a string shorter than these positions throws
		// StringIndexOutOfBoundsException, and the month needs two digits.
		return Integer.parseInt(yearMonth.substring(0, 4));
	}

	/** "yyyy-MM" 的月 1-12 */
	public static int getMonth(String yearMonth) {
		return Integer.parseInt(yearMonth.substring(5, 7));
	}

	private static Calendar firstDayOf(String yearMonth) {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time fields so the calendar holds midnight of the 1st; set
		// takes a 0-based month, hence minus 1.
		calendar.clear();
		calendar.set(getYear(yearMonth), getMonth(yearMonth) - 1, 1);
		return calendar;
	}

	/** "yyyy-MM" 这个月 1 号是星期几：0 = 星期日 … 6 = 星期六 */
	public static int getWeekdayIndex(String yearMonth) {
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus 1 gives 0 to 6.
		return firstDayOf(yearMonth).get(Calendar.DAY_OF_WEEK) - 1;
	}

	/** "yyyy-MM" 这个月的天数 */
	public static int getMaxDayOfMonth(String yearMonth) {
		// getActualMaximum accounts for leap years, giving February 29 in a leap year and 28
		// otherwise.
		return firstDayOf(yearMonth).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** "yyyy-MM" 这个月到今天为止过了几天：本月为今天的日期，以前的月为整月天数，以后的月为 0 */
	public static int getPassedDays(String yearMonth) {
		String current = getYearMonth();
		// Fixed-width zero-padded "yyyy-MM" strings sort chronologically, so a negative result
		// means an earlier month.
		int compare = yearMonth.compareTo(current);
		if (compare == 0) {
			return getDayOfMonth();
		}
		return compare < 0 ? getMaxDayOfMonth(yearMonth) : 0;
	}
}
