/*
 * Serializable summary of one gallery photo: id, file path, date taken, owning album and a
 * selection flag. Equality and hash use id, path, date and the album, so two otherwise equal
 * photos differ when their albums' counts differ. The selection flag is left out, so toggling it
 * keeps the node's hash unchanged.
 */
package fentario.mchatcore.model.gallery;

import java.io.Serializable;

/**
 * GalleryPhotoNode is used to store summary information of an Photo in the
 * Gallery
 * 
 */
public class GalleryPhotoNode implements Serializable {

	private GalleryPhotoAlbumNode 	mGalleryPhotoAlbumNode = null;
	public boolean          		mIsSelected = false;
	
	public final long 				mId;
	public final String 			mDataPath; 
	private final long 				mDateTaken; 
	
	private static final long serialVersionUID = -4538027884149268379L;

	public GalleryPhotoNode(GalleryPhotoAlbumNode node, long id, String dataPath, long dateTaken) {
		mGalleryPhotoAlbumNode = node;
		mId = id;
		mDataPath = dataPath;
		mDateTaken = dateTaken;
	}

	@Override
	public boolean equals(Object object) {
		if(object instanceof GalleryPhotoNode) {
			GalleryPhotoNode other = (GalleryPhotoNode) object;
			// The other node's path and album must be non-null, since their equals methods are the
			// ones called.
			return (other.mId == mId) 
					&& (other.mDateTaken == mDateTaken) 
					&& (other.mDataPath.equals(mDataPath))
					&& (other.mGalleryPhotoAlbumNode.equals(mGalleryPhotoAlbumNode));
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int result = 17;
		result = result * 31 + (int) (mId ^ (mId >> 32));
		result = result * 31 + mDataPath.hashCode();
		result = result * 31 + (int) (mDateTaken ^ (mDateTaken >> 32));
		// Requires a non-null album and path.
		result = result * 31 + mGalleryPhotoAlbumNode.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "mId = " + mId + "; mDataPath = " + mDataPath + "; DateTaken = " + mDateTaken;
	}
}
