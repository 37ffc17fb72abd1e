/*
 * ORMLite-mapped row of the dialog_info table, where each annotated field is stored in the column
 * named by its annotation and id is the primary key. Only poptotal has a public getter, while all
 * six fields have public setters, so other code can fill a row but can read back only poptotal.
 */
package com.garlator.wanjiandroid.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "dialog_info")
public class DialogInfo {

	/**
	 * id = true makes this the primary key, and its value comes from the caller through setId
	 * rather than from the database.
	 */
	@DatabaseField(id = true)
	private int id;

	@DatabaseField(columnName = "content")
	private String content;

	@DatabaseField(columnName = "poptotal")
	private int poptotal;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "level")
	private int level;

	@DatabaseField(columnName = "type")
	private int type;

	private int getId() {
		return id;
	}

	private String getContent() {
		return content;
	}

	private String getTitle() {
		return title;
	}

	private int getLevel() {
		return level;
	}

	private int getType() {
		return type;
	}

	public final int getPoptotal() {
		return poptotal;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setPoptotal(int poptotal) {
		this.poptotal = poptotal;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setType(int type) {
		this.type = type;
	}


}
