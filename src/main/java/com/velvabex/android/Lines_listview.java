package com.velvabex.android;

/**
 * One row of the lines list: the line's number, name and colour ("#RRGGBB").
 */
public class Lines_listview {
	protected String number;
	protected String name;
	protected String color;

	/**
	 * Nothing is checked here; color goes straight to Color.parseColor in Lines_Adapter.
	 */
	public Lines_listview(String number, String name, String color) {
		this.number = number;
		this.name = name;
		this.color = color;
	}

	public String getNumber() {
		return number;
	}

	public String getName() {
		return name;
	}

	public String getColor() {
		return color;
	}
}
