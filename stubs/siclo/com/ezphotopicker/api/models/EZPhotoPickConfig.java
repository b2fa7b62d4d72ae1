// Stand-in for the EZPhotoPicker library (siclo.com.ezphotopicker), which no registry here serves.
// Honoured: photoSource, storageDir, exportingSize. The other fields are taken and not acted on.
package siclo.com.ezphotopicker.api.models;

import java.io.Serializable;

public class EZPhotoPickConfig implements Serializable {
	public PhotoSource photoSource;
	public String storageDir;
	public int exportingSize;
	public boolean needToExportThumbnail;
	public int exportingThumbSize;
	public boolean isAllowMultipleSelect;
	public boolean needToAddToGallery;
}
