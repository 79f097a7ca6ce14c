/*
 * A text button cell editor that also keeps where its images are found, as a base directory URL
 * plus a subdirectory name.
 */
package com.cytelin.ui.iface;

import java.net.URL;

public interface IVImageButtonCellEditor extends IVTextButtonCellEditor {
	public URL getImageBaseDirectoryURL();
	public void setImageBaseDirectoryURL(URL pDispositionImageBaseDirectoryURL);
	public String getImageSubDirectory();
	public void setImageSubDirectory(String pDispositionImageSubDirectory);
}
