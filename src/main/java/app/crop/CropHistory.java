/*
 * Holds one shared list of CropState entries, reached through getInstance, which creates the
 * instance on its first call.
 */
package app.crop;

import java.util.ArrayList;
import java.util.List;

public final class CropHistory{

	public static      CropHistory instance;
	public List<CropState>   history = new ArrayList<>();

	public static CropHistory getInstance(){
		if(instance == null){
			instance = new CropHistory();
		}
		return instance;
	}
}
