/*
 * Holds one drawer entry's icon, label, id and second-layout flag for Navigation_Adapter.
 */
package com.velvabex.android;

import android.graphics.drawable.Drawable;

public class Navigation_Drawer {
	
	protected Drawable icon;
	protected String text;
	protected long id;
	protected boolean second;
	
	/**
	 * Leaves id at 0; MainActivity uses this form for all of its entries.
	 */
	public Navigation_Drawer(Drawable icon, String text, boolean second) {
		this.icon = icon;
		this.text = text;
		this.second = second;
		}
	/**
	 * Leaves second false, so the entry uses the primary row layout.
	 */
	public Navigation_Drawer(Drawable icon, String text, long id) {
		this.icon = icon;
		this.text = text;
		this.id = id;
		}
	
	public Drawable getIcon() {
		return icon;
		}
	public void setIcon(Drawable icon) {
		this.icon = icon;
		}
	public String getText() {
		return text;
		}
	public void setText(String text) {
		this.text = text;
		}
	public boolean getSecond() {
		return second;
		}
	public void setSecond(boolean second) {
		this.second = second;
		}
	public long getId() {
			return id;
			}
	public void setId(long id) {
		this.id = id;
		}
}
