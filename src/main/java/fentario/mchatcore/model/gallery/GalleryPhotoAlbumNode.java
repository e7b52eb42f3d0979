/*
 * Serializable summary of one gallery album: bucket id, display name, photo count and an optional
 * cover photo. Equality and hash use id, name and count but not the cover. Because of that,
 * comparing a photo node, which compares its album, does not loop back through the cover.
 */
package fentario.mchatcore.model.gallery;

import java.io.Serializable;

/**
 * GalleryPhotoAlbumNode is used to store the Summary of an Gallery Photo Album
 * 
 */
public class GalleryPhotoAlbumNode implements Serializable {

	public GalleryPhotoNode mCoverGalleryPhotoNode = null;
	
	public final long 		mBucketId;
	
	public final String 	mBucketDisplayName;
	
	/**
	 * Public and mutable yet part of hashCode, so changing it while the node sits in a hash-based
	 * collection leaves it filed under its old hash.
	 */
	public int 	   			mCounter;
	
	private static final long serialVersionUID = 930934060341060054L;

	public GalleryPhotoAlbumNode(long bucketId, String bucketDisplayName, int counter) {
		mBucketId 			 = bucketId;
		mBucketDisplayName   = bucketDisplayName;
		mCounter             = counter;
	}

	@Override
	public boolean equals(Object object) {
		if(object instanceof GalleryPhotoAlbumNode) {
			GalleryPhotoAlbumNode other = (GalleryPhotoAlbumNode) object;
			// The other node's display name must be non-null, since its equals is the one called.
			return (other.mBucketId == mBucketId) && (other.mCounter == mCounter)
					&& (other.mBucketDisplayName.equals(mBucketDisplayName));
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int result = 17;
		// Folds the long into an int by xor of its high and low halves. For id 5 the high half is
		// 0, giving 5. The display name must be non-null here.
		result = result * 31 + (int) (mBucketId ^ (mBucketId >> 32));
		result = result * 31 + mBucketDisplayName.hashCode();
		result = result * 31 + mCounter;
		return result;
	}

	@Override
	public String toString() {
		return "BucketId = " + mBucketId + "; BucketDisplayName = " + mBucketDisplayName + "; mCounter = " + mCounter;
	}

}
