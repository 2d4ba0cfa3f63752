/*
 * Loads a photo as a bitmap at a size chosen by an export level. createBitmap picks a scale
 * strategy from exportSize, SizeCalculator turns the photo's width and height into a target size,
 * and BitmapLoader decodes photo.path at that size. The instance accessor uses double-checked
 * locking on a volatile field.
 */
package app.export;

import android.graphics.Bitmap;

import com.welvelix.photoeditor.main.config.Photo;

import bitmap.BitmapLoader;
import scale.BaseScaleStrategy;
import scale.FullScaleStrategy;
import scale.HalfScaleStrategy;
import scale.SmallScaleStrategy;

public final class BitmapExporter{

	public static volatile BitmapExporter INSTANCE;

	public static BitmapExporter getInstance(){
		if(INSTANCE == null){
			synchronized(BitmapExporter.class){
				if(INSTANCE == null){
					INSTANCE = new BitmapExporter();
				}
			}
		}
		return INSTANCE;
	}

	public static Bitmap createBitmap(int exportSize, Photo photo){
		int width = photo.width;
		int height = photo.height;

		BaseScaleStrategy scaleStrategy;
		// A level of 2 or less uses the small strategy, 3 to 6 the half strategy, and anything
		// above 6 the full one. For example, 4 selects HalfScaleStrategy.
		if(exportSize <= 2){
			scaleStrategy = new SmallScaleStrategy();
		}else if(exportSize <= 6){
			scaleStrategy = new HalfScaleStrategy();
		}else{
			scaleStrategy = new FullScaleStrategy();
		}

		SizeCalculator sizeCalculator = new SizeCalculator(scaleStrategy);
		int[] targetSize = sizeCalculator.calculateSize(width, height);

		return BitmapLoader.loadBitmap(targetSize[0], targetSize[1], photo.path);
	}
}
