package com.prironor.ralnodor.util;

/**
 * One MBBS subject of the launcher's grid: its id, title and icon file under assets/icon/.
 */
public class MBBSData {
	String id;
	String title;
	String image;

	public MBBSData(String id, String title, String image) {
		this.id = id;
		this.title = title;
		this.image = image;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}
}
