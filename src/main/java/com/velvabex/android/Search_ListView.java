/*
 * Holds one search result: stop name, stop number, type and id, each with a getter and setter. The
 * three-argument constructor leaves id at 0, which Search_Adapter.getItemId then returns for that
 * row.
 */
package com.velvabex.android;

public class Search_ListView {
	protected String stop_name;
	protected String stop_number;
	/**
	 * Zero unless set by the four-argument constructor or setId.
	 */
	protected long id;
	protected String stop_type;
	/**
	 * Neither constructor sets header or item, so both start as false.
	 */
	protected boolean header;
	protected boolean item;
	
	public Search_ListView (String stop_name, String stop_number, String type) {
		this.stop_name = stop_name;
		this.stop_number = stop_number;
		this.stop_type = type;
	}
	
	public Search_ListView (String stop_name, String stop_number, String type, long id) {
		this.stop_name = stop_name;
		this.stop_number = stop_number;
		this.stop_type = type;
		this.id = id;
	}

	public String getName() {
		return stop_name;
	}

	public void setName(String stop_name) {
		this.stop_name = stop_name;
	}

	public String getNumber() {
		return stop_number;
	}

	public void setNumber(String stop_number) {
		this.stop_number = stop_number;
	}
	
	public String getType() {
		return stop_type;
	}

	public void setType(String type) {
		this.stop_type = type;
	}
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
