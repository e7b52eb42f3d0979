/*
 * Carries one picture or video item, with its local path, thumbnail path, size, MIME type, title
 * and server URL, and can travel through a Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order. The type field decides whether path is given out as an
 * image path or as a video path.
 */
package fentario.mchatcore.ui.adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaViewObject implements Parcelable {

	/**
	 * Stays -1 until setId is called, which is also the case for objects built by CREATOR before
	 * its first read.
	 */
	private int id = -1;
	private int height;
	private int width;
	private String title;
	private String path;
	private String thumbnailPath;
	private String mimeType;
	private String extra;
	// 1: picture, 2: video
	private int type;
	private String imageUrl;

	/**
	 * Reads id, title, thumbnailPath, path, mimeType, width, height, extra, type and imageUrl in
	 * exactly the order writeToParcel writes them. A new field has to go in the same position on
	 * both sides, or every later value is read into the wrong field.
	 */
	public static final Parcelable.Creator<MediaViewObject> CREATOR = new Parcelable.Creator() {
		public final MediaViewObject createFromParcel(Parcel in) {
			MediaViewObject object = new MediaViewObject();
			object.setId(in.readInt());
			object.setTitle(in.readString());
			object.setThumbnailPath(in.readString());
			object.setPath(in.readString());
			object.setMimeType(in.readString());
			object.setWidth(in.readInt());
			object.setHeight(in.readInt());
			object.setExtra(in.readString());
			object.setType(in.readInt());
			object.setUrl(in.readString());
			return object;
		}

		public final MediaViewObject[] newArray(int size) {
			return new MediaViewObject[size];
		}
	};

	public final void setId(int id) {
		this.id = id;
	}
	public final int getId() {
		return id;
	}

	public final void setWidth(int width) {
		this.width = width;
	}
	public final int getWidth() {
		return width;
	}

	public final void setHeight(int height) {
		this.height = height;
	}
	public final int getHeight() {
		return height;
	}

	/**
	 * Package-private, unlike the other setters, so only code in this package, such as CREATOR,
	 * can set path.
	 */
	final void setPath(String path) {
		this.path = path;
	}
	public final String getPath() {
		return path;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getTitle() {
		return title;
	}

	public final void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}
	public final String getThumbnailPath() {
		return thumbnailPath;
	}

	public final void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	public final String getMimeType() {
		return mimeType;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(thumbnailPath);
		dest.writeString(path);
		dest.writeString(mimeType);
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeString(extra);
		dest.writeInt(type);
		dest.writeString(imageUrl);
	}

	public final void setType(int type) {
		this.type = type;
	}
	public final int getType() {
		return type;
	}

	/** The picture's address on the server. */
	public final void setUrl(String url) {
		this.imageUrl = url;
	}
	public final String getImageUrl() {
		return imageUrl;
	}

	/** The local file of a picture. */
	public final String getImagePath() {
		// Any type other than 2, including the default 0, treats path as a picture.
		return type == 2 ? null : path;
	}

	/** The local file of a video. */
	public final String getVideoPath() {
		// Only type 2 gives path back here; for every other type the caller gets null.
		return type == 2 ? path : null;
	}
}
