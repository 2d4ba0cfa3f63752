/*
 * Computes the pixel size an image is loaded at. The result is written into the strategy's
 * targetWidth and targetHeight and returned as a two-element array.
 */
package app.export;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.welvelix.photoeditor.main.hd.configs.PictureQualityType;

import app.core.AppGlobals;
import app.helper.DataHelper;
import app.media.VersionUtils;
import scale.BaseScaleStrategy;

public final class SizeCalculator{

	public final BaseScaleStrategy strategy;

	public SizeCalculator(BaseScaleStrategy strategy){
		this.strategy = strategy;
	}

	@NonNull
	public int[] calculateSize(int width, int height){
		BaseScaleStrategy mStrategy = strategy;
		// With no strategy, the screen size is returned unchanged.
		if(mStrategy == null){
			return new int[]{ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()};
		}
		int maxHeight = mStrategy.maxHeight;
		int maxWidth = mStrategy.maxWidth;
		// If either dimension is unknown, the strategy's maximum is used and no quality factor is
		// applied.
		if(width == 0 || height == 0){
			mStrategy.targetWidth = maxWidth;
			mStrategy.targetHeight = maxHeight;
		}else{
			// Only images over the maximum on both axes are scaled by the strategy, falling back
			// to the maximum if it yields a zero side. Otherwise the original size is kept.
			if(width > maxWidth && height > maxHeight){
				mStrategy.calculate(width, height);
				if(mStrategy.targetWidth == 0 || mStrategy.targetHeight == 0){
					mStrategy.targetWidth = maxWidth;
					mStrategy.targetHeight = maxHeight;
				}
			}else{
				mStrategy.targetWidth = width;
				mStrategy.targetHeight = height;
			}
			// Non-HIGH quality and pre-Pie devices each multiply by 0.75. For example, an unscaled
			// 2000x1000 becomes 1125x562 once the int fields truncate.
			float qualitySize = 1.0f;
			String pictureQuality = DataHelper.getPictureQuality(AppGlobals.application);
			if(!pictureQuality.equalsIgnoreCase(PictureQualityType.HIGH.name())){
				qualitySize = 0.75f;
			}
			if(VersionUtils.isBeforePie()){
				qualitySize *= 0.75f;
			}
			mStrategy.targetWidth *= qualitySize;
			mStrategy.targetHeight *= qualitySize;
		}
		return new int[]{mStrategy.targetWidth, mStrategy.targetHeight};
	}
}
