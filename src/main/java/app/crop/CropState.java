/*
 * Pairs a crop rectangle with an int mode, the entry type kept in CropHistory.
 */
package app.crop;

import android.graphics.RectF;

public final class CropState{

	public RectF bounds;
	public int   mode;

	public CropState(RectF bounds, int mode){
		this.bounds = bounds;
		this.mode = mode;
	}
}
