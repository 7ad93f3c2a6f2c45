/*
 * Stand-in for the wheel time picker library's TimePicker, built from android.widget.NumberPicker
 * wheels: year, month, day and (optionally) hour and minute, added to the given view (a ViewGroup,
 * e.g. the timepicker layout's root LinearLayout). getTime gives "yyyy.MM.dd HH:mm" (24-hour).
 */
package com.widget.time;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

public class TimePicker {

	/** 屏幕高度，由调用者设置；NumberPicker自行决定字号，本替身不使用 */
	public int screenHeight;

	private NumberPicker yearWheel;
	private NumberPicker monthWheel;
	private NumberPicker dayWheel;
	private NumberPicker hourWheel;
	private NumberPicker minuteWheel;

	private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
		@Override
		public String format(int value) {
			return String.format("%02d", value);
		}
	};

	/**
	 * @param view the ViewGroup the wheels are added to
	 * @param hasSelectTime true to add hour and minute wheels after the date
	 */
	public TimePicker(View view, boolean hasSelectTime) {
		ViewGroup parent = (ViewGroup) view;
		if (parent instanceof LinearLayout)
			((LinearLayout) parent).setOrientation(LinearLayout.HORIZONTAL);
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		yearWheel = addWheel(parent, year - 10, year + 10, "年");
		monthWheel = addWheel(parent, 1, 12, "月");
		dayWheel = addWheel(parent, 1, 31, "日");
		if (hasSelectTime) {
			hourWheel = addWheel(parent, 0, 23, ":");
			minuteWheel = addWheel(parent, 0, 59, null);
		}
		NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDays();
			}
		};
		yearWheel.setOnValueChangedListener(monthLength);
		monthWheel.setOnValueChangedListener(monthLength);
		setDateTime(year, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
				now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
	}

	private NumberPicker addWheel(ViewGroup parent, int min, int max, String label) {
		Context context = parent.getContext();
		NumberPicker wheel = new NumberPicker(context);
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		wheel.setFormatter(TWO_DIGITS);
		wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		parent.addView(wheel);
		if (label != null) {
			TextView text = new TextView(context);
			text.setText(label);
			parent.addView(text);
		}
		return wheel;
	}

	/**
	 * Limits the day wheel to the length of the chosen month.
	 */
	private void updateDays() {
		Calendar month = Calendar.getInstance();
		month.clear();
		month.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
		dayWheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 设置显示的日期时间；month从0开始，超出范围的值（如25点）顺延到下一天
	 */
	public void setDateTime(int year, int month, int day, int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, day, hour, minute);
		year = calendar.get(Calendar.YEAR);
		if (year < yearWheel.getMinValue())
			yearWheel.setMinValue(year);
		if (year > yearWheel.getMaxValue())
			yearWheel.setMaxValue(year);
		yearWheel.setValue(year);
		monthWheel.setValue(calendar.get(Calendar.MONTH) + 1);
		updateDays();
		dayWheel.setValue(calendar.get(Calendar.DAY_OF_MONTH));
		if (hourWheel != null) {
			hourWheel.setValue(calendar.get(Calendar.HOUR_OF_DAY));
			minuteWheel.setValue(calendar.get(Calendar.MINUTE));
		}
	}

	/**
	 * @param withTime true to append " HH:mm" (when the time wheels exist)
	 * @return "yyyy.MM.dd" or "yyyy.MM.dd HH:mm"
	 */
	public String getTime(boolean withTime) {
		String date = String.format("%d.%02d.%02d", yearWheel.getValue(), monthWheel.getValue(),
				dayWheel.getValue());
		if (!withTime || hourWheel == null)
			return date;
		return date + String.format(" %02d:%02d", hourWheel.getValue(), minuteWheel.getValue());
	}
}
