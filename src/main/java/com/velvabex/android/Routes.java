package com.velvabex.android;

/**
 * One route row for Routes_Adapter: number, name, state and an id.
 */
public class Routes {
	protected String number;
	protected String name;
	protected String state;
	/**
	 * It is kept as a long so an adapter can return it from getItemId unchanged.
	 */
	protected long id;

	public Routes(String number, String name, String state, long id) {
		this.number = number;
		this.name = name;
		this.state = state;
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public String getName() {
		return name;
	}

	public String getState() {
		return state;
	}

	public long getId() {
		return id;
	}
}
