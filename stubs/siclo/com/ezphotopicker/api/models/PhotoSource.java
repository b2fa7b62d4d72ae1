// Stand-in for the EZPhotoPicker library (siclo.com.ezphotopicker), which no registry here serves.
package siclo.com.ezphotopicker.api.models;

public enum PhotoSource {
	GALLERY, CAMERA
}
