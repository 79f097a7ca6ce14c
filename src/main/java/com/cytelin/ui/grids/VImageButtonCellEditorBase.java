/*
 * Extends the text-button cell editor so that its button offers a pick list of image files and its
 * typed value must name an existing image. The image folder is the base directory URL (by default
 * the classpath root) plus a subdirectory (by default "images"), turned into a File. A button
 * press lists the plain files in that folder, wraps each one as a data record, shows them in a
 * lookup dialog from the context's service manager, and copies the chosen name into the text
 * field. Validation runs the parent's check first and then requires the file to exist directly
 * inside the folder; each failure is logged through the context's debug manager.
 */
package com.cytelin.ui.grids;

import com.cytelin.ui.iface.ILookup;
import com.cytelin.ui.iface.IVBaseTextField;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVImageButtonCellEditor;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;
import java.net.URISyntaxException;
import java.net.URL;

import uk.co.datafit.system.base.BasicData;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Text button cell editor with image file look-up functionality
*/

public class VImageButtonCellEditorBase extends 
    VTextButtonCellEditor implements IVImageButtonCellEditor, ActionListener
{   
    
    /**
     * Stays null until it is set or first read; the getter then falls back to the classpath root.
     */
    private URL imageBaseDirectoryURL;
    private String imageSubDirectory = "images";

    /**
     * Looked up lazily from the panel's context and cached after the first lookup that finds one.
     */
    private IDebugManager debugManager = null;
    
    /** Creates new VImageButtonCellEditorBase */
    
    public VImageButtonCellEditorBase ()
    {
        
    }
    

    /**
      * Called by parent to create button. Provides opportunity to attach listener
      * to button.
      */
    protected IVButton createButtonControl ()
    {
	// The parent builds the button, and this editor registers itself as its listener, so every
	// press reaches actionPerformed.
	IVButton button = super.createButtonControl ();
	button.addActionListener (this);
	
	return button;
    }

    public URL getImageBaseDirectoryURL ()
    {
	if (imageBaseDirectoryURL == null)
	{
	    // getResource("/") gives the root of the classpath that loaded this class, for example a
	    // classes directory when it runs from plain folders.
	    imageBaseDirectoryURL = getClass ().getResource ("/");
	}
	
	return imageBaseDirectoryURL;
    }
    
    
    
    public void setImageBaseDirectoryURL (URL imageBaseDirectoryURL)
    {
	this.imageBaseDirectoryURL = imageBaseDirectoryURL;
    }


    public String getImageSubDirectory ()
    {
	return imageSubDirectory;
    }
    
    
    
    public void setImageSubDirectory (String imageSubDirectory)
    {
	this.imageSubDirectory = imageSubDirectory;
    }


    private File toFile (URL url)
    {
	try
	{
	    // File(URI) accepts only hierarchical file: URIs; a jar: URL makes it throw
	    // IllegalArgumentException, which leads to the getFile() fallback below.
	    return new File (url.toURI ());
	}
	catch (URISyntaxException e)
	{
	    // The fallback uses the raw URL path without decoding, so escaped characters such as %20
	    // stay as they are.
	    return new File (url.getFile ());
	}
	catch (IllegalArgumentException e)
	{
	    return new File (url.getFile ());
	}
    }


    private boolean checkImage (IVBaseTextField textField)
    {
	String imageFileName = null;
	
	String fileName = textField.getText ();
	
	// A blank or whitespace-only name skips every check and falls through to true, so an empty
	// cell counts as valid.
	if (fileName != null && fileName.trim ().length () != 0)
	{
	    // check base directory for images exists
	    if (getImageBaseDirectoryURL () == null)
	    {
		getDebugManager ().debug (2, getName (),
					  "Image base directory URL has not been set");
		
		return false;
	    }

	    // Turns the URL into a path, so this only works for file URLs, not ones inside an
	    // archive.
	    File imageBaseDirectoryFile = 
		toFile (getImageBaseDirectoryURL ());
	    
	    if (!imageBaseDirectoryFile.exists ())
	    {
		getDebugManager ().debug (2, getName (),
					  "Image base directory (" +
					  getImageBaseDirectoryURL ().getFile () +
					  ") does not exist");
		
		return false;
	    }
	    
	    

	    if (!imageBaseDirectoryFile.isDirectory ())
	    {
		getDebugManager ().debug (2, getName (),
					  "Image base directory (" +
					  getImageBaseDirectoryURL ().getFile () +
					  ") is not a directory");
		
		return false;
	    }

	    // check image directory exists
	    File imageDirectoryFile = 
		new File (imageBaseDirectoryFile, getImageSubDirectory ());
    
	    if (!imageDirectoryFile.exists ())
	    {
		getDebugManager ().debug (2, getName (),
					  "Image directory (" +
					  imageDirectoryFile.getPath () +
					  ") does not exist");
		
		return false;
	    }

	    

	    if (!imageDirectoryFile.isDirectory ())
	    {
		getDebugManager ().debug (2, getName (),
					  "Image directory (" +
					  imageDirectoryFile.getPath () +
					  ") is not a directory");
		
		return false;
	    }

	    
	    
	    File imageFile = new File (imageDirectoryFile, fileName);

	    
	    
	    // This rejects names that hold a path; for example "icons/a.png" has the parent
	    // images/icons rather than images, so it fails.
	    if (!imageDirectoryFile.equals (imageFile.getParentFile ()))
            {
		getDebugManager ().debug (2, getName (),
					  "Image file name " +
					  fileName +
					  " not valid: Sub-directories are not allowed");
		
		return false;
	    }
	    

	    
	    if (!imageFile.exists ())
	    {
		getDebugManager ().debug (2, getName (),
					  "Image file name " +
					  imageFile.getPath () +
					  " does not extost");
		
		return false;
	    }	    
	    
	}
	
	// Reached either for a blank name or after every directory and file check has passed.
	return true;
    }
    
    
    
    protected boolean isComponentValid (IVBaseTextField textField)
    {
	// The image check runs only when the parent's validation succeeds, so the parent's rules come
	// first.
	if (super.isComponentValid (textField))
	{
	    return checkImage (textField);
	}
	else
	{
	    return false;
	}
    }



    protected void onComponentInValid ()
    {
	if (getDebugManager () != null)
	{
	    getDebugManager ().debug (4, getName (),
				      "Image Invalid");
	}
	
	// Puts focus back on the editor component so the user can correct the invalid name.
	getComponent ().requestFocus ();
    }

    protected IDebugManager getDebugManager ()
    {
	if (debugManager == null)
	{
	    // get the application's context component
	    IInstanceComponent instanceComponent =
		getPanel ().getContext ();
	    
	    if (instanceComponent != null)
	    {
		// get the debug manager for the context
		debugManager =
		    DebugManagerFactory.findDebugManager (instanceComponent);		
	    }
	    
	}
	
	return debugManager;
    }
    
    
    
    protected ILookup getFileLookup ()
    {
	try
	{
	    // get the application's context component
	    IInstanceComponent instanceComponent =
		getPanel ().getContext ();
	    
	    if (instanceComponent == null)
	    {
		return null;
	    }
	    
	    // find this handlers container - if it is not a window
	    // keep searching up the hierarchy chain until a window is found
	    Container cont;
	    cont = getPanel ().getParent ();
	    
	    // Walks up the container chain to the nearest Window; if none is found, window stays null
	    // and the dialog is created without an owner.
	    while (cont != null && !(cont instanceof Window))
	    {
		cont = cont.getParent ();
	    }
	    
	    // create a lookup window
	    
	    Window window = null;
	    
	    if (cont instanceof Window)
	    {
		window = (Window)cont;
	    }
	    
	    // The lookup is fetched by the service name "Lookup" from the service manager of the
	    // panel's context and cast to ILookup.
	    ILookup fileLookup = 
		(ILookup)ServiceManagerFactory.findServiceManager (instanceComponent).
		getServiceObject ("Lookup");
	    
	    // The dialog must exist before headers are set and data is shown; actionPerformed destroys
	    // it after reading the selection.
	    fileLookup.createDialog (window,
				     getPanel ());

	    fileLookup.setHeaders ("FileHeader");



            return fileLookup;
        }
        catch (VException ve)
        {
			// A lookup failure is printed and reported as null.
			ve.printStackTrace(System.out);
            return null;
        }

	
    }
    


    public void actionPerformed (ActionEvent evt)
    {
	// get list of files
	// show file selection list
	// enter selected file name in text field
	
	// check base directory for images exists
	if (getImageBaseDirectoryURL () == null)
	    {
		getDebugManager ().debug (2, getName (),
					  "Image base directory URL has not been set");
		
		return;
	    }

	    File imageBaseDirectoryFile = 
		toFile (getImageBaseDirectoryURL ());
	    
	    if (!imageBaseDirectoryFile.exists ())
	    {
		getDebugManager ().debug (2, getName (),
					  "Image base directory (" +
					  getImageBaseDirectoryURL ().getFile () +
					  ") does not exist");
		
		return;
	    }
	    
	    

	    if (!imageBaseDirectoryFile.isDirectory ())
	    {
		getDebugManager ().debug (2, getName (),
					  "Image base directory (" +
					  getImageBaseDirectoryURL ().getFile () +
					  ") is not a directory");
		
		return;
	    }

	    // check image directory exists
	    File imageDirectoryFile = 
		new File (imageBaseDirectoryFile, getImageSubDirectory ());
    
	    if (!imageDirectoryFile.exists ())
	    {
		getDebugManager ().debug (2, getName (),
					  "Image directory (" +
					  imageDirectoryFile.getPath () +
					  ") does not exist");
		
		return;
	    }

	    

	    if (!imageDirectoryFile.isDirectory ())
	    {
		getDebugManager ().debug (2, getName (),
					  "Image directory (" +
					  imageDirectoryFile.getPath () +
					  ") is not a directory");
		
		return;
	    }

	    
	    
	    
	    // The filter drops subdirectories, so only plain files in the image folder are offered.
	    File[] files = imageDirectoryFile.listFiles (new NonDirectoryFilter ());	    
	    
	    FileData[] fileData = new FileData[files.length];
	    
	    for (int i = 0; i < files.length; i ++)
	    {
		fileData[i] = new FileData (files[i]);
	    }
	    
	    // With no files in the folder, no lookup dialog is created.
	    if (fileData.length > 0)
	    {
		ILookup fileLookup = getFileLookup ();
		
		if (fileLookup == null)
		{
		    return;
		}
		
		// The list is shown with the key "File"; FileData answers the "fileName" field for each
		// row.
		fileLookup.showDataList ((IData[]) fileData, "File");
		
		// get the response data object
		FileData selFileData =
		    (FileData) fileLookup.getSelectedData ();
		
		if (selFileData != null)
		{
		    // Only the bare file name is written, which matches the rule in checkImage that names
		    // must not include a subdirectory.
		    getTextFieldObject ().setText (selFileData.getFileName ());			
		}
		
		// clear down lookup
		fileLookup.destroyDialog ();
	    
	    }    	    
    }

    
    
    private class NonDirectoryFilter
    implements FileFilter
    {
	
	/**
	 * Accepts anything that is not a directory, including hidden files.
	 */
	public boolean accept (File file)
	{
	    if (file.isDirectory ())
	    {
		return false;
	    }
	    else
	    {
		return true;
	    }
	}
    }

    
    
    private class FileData extends BasicData
    {

	private File file = null;	

	private FileData (File file)
	{
	    this.file = file;
	}
	
	public Object getValue (String name)
	{
	    // Only the "fileName" key is computed here; every other key is handled by BasicData.
	    if (name != null && name.equals ("fileName"))
	    {
		return getFileName ();
	    }
	    else
	    {
		return super.getValue (name);
	    }
	}    

	
	private File getFile ()
	{
	    return file;
	}
    
	
	
	private String getFileName ()
	{
	    String path = file.getPath ();
	    String fileSep = System.getProperty ("file.separator");
	    
	    // Splits on the platform separator taken from the file.separator property, for example
	    // "/x/images/a.png" gives "a.png"; a path with no separator is returned whole.
	    int index = path.lastIndexOf (fileSep);
	    if (index == -1)
	    {
		return path;
	    }
	    else
	    {
		return path.substring (index + 1, path.length ());
	    }		
	}
	
    }
    
}
