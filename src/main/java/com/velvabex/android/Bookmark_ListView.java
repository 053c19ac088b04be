/*
 * Holds one bookmark row for Bookmark_Adapter: the display name, the colour string, the real name
 * used as the database key, and an optional id. The three-argument constructor leaves id at 0, and
 * Bookmark uses that constructor. The getters and setters read and replace the fields directly.
 */
package com.velvabex.android;

//Item of the bookmark list
public class Bookmark_ListView {
	
	protected String fav_name;
	protected String fav_color;
	protected String   real_name;
	protected long	id;
	
	//Constructor, pass the names of DataBase
	public Bookmark_ListView(String name,String color, String R_Name) {
		this.fav_name = name;
		this.fav_color = color;
		this.real_name = R_Name;
		
	}
	public Bookmark_ListView(String name,String color, String R_Name, long Id) {
		this.fav_name = name;
		this.fav_color = color;
		this.real_name = R_Name;
		this.id = Id;
		
	}
	
	public String getFav_Name() {
		return this.fav_name;
	}
	
	public void setFav_Name(String name) {
		this.fav_name = name;
	};
	
	public String getFav_Color(){
		return this.fav_color;
	}
	
	public void setFav_Color(String fav_color){
		this.fav_color= fav_color;
	}

	public String getReal_Name() {
		return this.real_name;
	}
	
	public void setReal_Name(String real_name) {
		this.real_name = real_name;
	};
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
