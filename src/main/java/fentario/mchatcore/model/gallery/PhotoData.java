/*
 * Serializable record of a photo's path, pixel width and height, and an optional link to its
 * gallery photo node. The single-path constructor asks PathParser for the size and keeps 0 by 0
 * when that call returns false. setImageSize later overwrites both dimensions. Equality and hash
 * cover all four fields and treat two null gallery nodes as equal.
 */
package fentario.mchatcore.model.gallery;

import android.support.pathutil.PathParser;

import java.io.Serializable;

public class PhotoData implements Serializable {


	
	private static final long serialVersionUID = -2606534695971467186L;
	
	public String 	 		mPhotoPath;                // Full Path of Photo
	public int 				mImageWidth;        // Image Width
	public int 				mImageHeight; // Image Height
	public GalleryPhotoNode mGalleryPhotoNode = null;
	
	public PhotoData() {
		super();
		
		// The empty path lets equals and hashCode, which both call methods on mPhotoPath, work on
		// a default instance.
		mPhotoPath       = "";
    	mImageWidth      = 0;
    	mImageHeight     = 0;
    	mGalleryPhotoNode = null;
	}
	
	public PhotoData(String photoPath) {
		mPhotoPath = photoPath;
    	mImageWidth  = 0;
    	mImageHeight = 0;
    	mGalleryPhotoNode = null;
		int[] arrImageSize = new int[2]; 
		// On success, slot 0 of the array holds the width and slot 1 the height.
		if(PathParser.PathSegment.getImageSize(photoPath, arrImageSize)) {
			mImageWidth  = arrImageSize[0];
			mImageHeight = arrImageSize[1];
		}
	}
	
	public PhotoData(String photoPath, int imageWidth, int imageHeight) {
		mPhotoPath = photoPath;
		mImageWidth  = imageWidth;
		mImageHeight = imageHeight;
		mGalleryPhotoNode = null;
	}
	
	@Override
	public boolean equals(Object object) {
		if(object instanceof PhotoData) {
			PhotoData other = (PhotoData) object;
			// The other object's path must be non-null, since its equals is called.
			return (other.mImageWidth == mImageWidth) 
					&& (other.mImageHeight == mImageHeight)
					&& (other.mPhotoPath.equals(mPhotoPath))
					&& (other.mGalleryPhotoNode == null ? mGalleryPhotoNode == null
							: other.mGalleryPhotoNode.equals(mGalleryPhotoNode));
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int result = 17;
		// A null gallery node contributes 0, matching the null case in equals.
		result = result * 31 + mPhotoPath.hashCode();
		result = result * 31 + (mGalleryPhotoNode == null ? 0 : mGalleryPhotoNode.hashCode());
		result = result * 31 + mImageWidth;
		result = result * 31 + mImageHeight;
		return result;
	}
	
	public void setGalleryPhotoNode(GalleryPhotoNode galleryPhotoNode) {
		mGalleryPhotoNode = galleryPhotoNode;
	}
	
	public void setImageSize(int[] phoImageSize){
		// An array that is null or not exactly two long is ignored, which leaves the previous size
		// in place.
		if(phoImageSize!=null&&phoImageSize.length==2){
			mImageWidth  = phoImageSize[0];
			mImageHeight = phoImageSize[1];
		}
	}

}
