/*
 * Provides a composite input control that pairs a labelled text field and button with an image
 * label showing the picture named by the field's text. The picture is looked up as a plain file in
 * a sub-directory of a base directory URL, and is reloaded whenever the text or the data source
 * changes. The button's action lists the files in that directory through a lookup dialog and
 * writes the chosen name back with setText, which loads the image again. Listeners are attached in
 * addNotify and detached in removeNotify. Field validity also requires the named image to load.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.ILookup;
import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVTextField;
import com.cytelin.ui.iface.IVTextInputFieldButtonImage;
import com.cytelin.ui.layout.VPanelLayout;
import com.cytelin.ui.util.VContextFinder;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileFilter;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.EtchedBorder;

import uk.co.datafit.system.base.BasicData;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

public class VTextInputFieldButtonImageBase extends VBaseInputFieldButton 
         implements IVTextInputFieldButtonImage, ActionListener {

   private JLabel imagePanel = null;
   /**
    * Default image box of 50 by 50 pixels; doSize uses it for placement and setImage scales the
    * picture to the label's actual size.
    */
   protected int imageWidth = 50;
   protected int imageHeight = 50;
   private IDebugManager debugManager = null;
   /**
    * Left null until first read; the getter then falls back to the classpath root.
    */
   private URL imageBaseDirectoryURL = null;
   /**
    * Resolved relative to the base directory; both setImage and actionPerformed look for files
    * only in this one directory.
    */
   private String imageSubDirectory = "images";
   private PropertyChangeListener fontChangeMonitor = new FontChangeMonitor();
   
   public VTextInputFieldButtonImageBase() {
      super();
      initImagePanel();
   }


   public VTextInputFieldButtonImageBase(String label) {
      super(label);
      initImagePanel();
   }

   public VTextInputFieldButtonImageBase(String label, String buttonText) {
      super(label, buttonText);
      initImagePanel();
   }


   //--- Override ---------------------------------------------------------------

   public void setText(String text) {
      super.setText(text);
      setImage();
   }


   /**
    * Listeners are registered only while the control is in a displayed hierarchy and removed in
    * removeNotify, so repeated add and remove cycles do not stack duplicate listeners.
    */
   public void addNotify() {
      button.addActionListener(this);
      textField.addPropertyChangeListener("font", fontChangeMonitor);
      super.addNotify();
   }


   public void removeNotify() {
      button.removeActionListener(this);
      textField.removePropertyChangeListener("font", fontChangeMonitor);
      super.removeNotify();
   }


   //--- Protected --------------------------------------------------------------

   protected void initImagePanel() {
      // The etched border's insets are later subtracted in setImage, so the scaled picture fits
      // inside the border.
      imagePanel = new JLabel();
      imagePanel.setBorder(new EtchedBorder());
      add(imagePanel);
   }


   //--- Public ----------------------------------------------------------------

   public URL getImageBaseDirectoryURL() {
      if (imageBaseDirectoryURL == null) {
         // getResource may return null, which setImage and actionPerformed both treat as an unset
         // base directory.
         imageBaseDirectoryURL = getClass().getResource("/");
      }

      return imageBaseDirectoryURL;
   }


   public void setImageBaseDirectoryURL(URL imageBaseDirectoryURL) {
      this.imageBaseDirectoryURL = imageBaseDirectoryURL;
   }


   public String getImageSubDirectory() {
      return imageSubDirectory;
   }


   public void setImageSubDirectory(String imageSubDirectory) {
      this.imageSubDirectory = imageSubDirectory;
   }


   protected void createTextField() {
      textField = new VTextField();
   }


   protected void doSize() {
      int maximumWidth = this.maximumWidth;
      int buttonWidth = this.buttonWidth;
      int textY = 0;
      int imageY = 0;

      // Width still free to the right of this control's x in its parent; with no parent it is 0,
      // which leaves maximumWidth at 0 and so disables the overflow check below.
      int parentWidth = (getParent() == null) ? 0 : (getParent().getWidth() - x);
      if (maximumWidth == 0 || parentWidth < maximumWidth) {
         maximumWidth = parentWidth;
      }

      if (!buttonWidthSet) {
         // Scales the button's preferred width to the row height, e.g. preferred 80x30 with
         // componentHeight 20 gives factor 1.5 and width 53.
         double factor = (double)button.getPreferredSize().height/(double)componentHeight;
         buttonWidth = (int)((double)button.getPreferredSize().width/factor);
      }

      // Centres the shorter of the text row and the image vertically, e.g. image 50 and row 20
      // gives textY 15 and imageY 0.
      if (imageHeight > componentHeight) {
         textY = (imageHeight-componentHeight)/2;

      } else {
         imageY = (componentHeight-imageHeight)/2;
      }

      // When the row would not fit, the default button width is used and the remaining space is
      // split evenly between the text field and the image area.
      if (maximumWidth != 0 && (labelWidth+2*inset+textFieldWidth+buttonWidth+imageWidth) > maximumWidth) {
         System.out.println("Warning: invalid InputFieldButton dimensions [" + getLabel() + 
                            "] - using default size.");
         System.out.println("labelWidth=[" + labelWidth + "], inset= [" + inset + "], textFieldWidth=[" + textFieldWidth + 
                            "],  imageWidth=[" + imageWidth + "], maximumWidth=[" + maximumWidth + "].");
         buttonWidth = this.defaultButtonWidth;
         int commonWidth = (maximumWidth - 2*inset - labelWidth - buttonWidth)/2;

         label.setBounds(0, textY, labelWidth, componentHeight);
         textField.setBounds(labelWidth + inset, textY, commonWidth, componentHeight);
         button.setBounds(labelWidth + commonWidth + inset, textY, buttonWidth, componentHeight);
         imagePanel.setBounds(maximumWidth - commonWidth, imageY, imageWidth, imageHeight);
         setPreferredSize(new Dimension(maximumWidth, (componentHeight > imageHeight) ? componentHeight : imageHeight));

      } else {
         label.setBounds(0, textY, labelWidth, componentHeight);
         // Worked example: label 100, inset 5, text field 120 and button 53 put the button at 225
         // and the image at 283, giving a total width of 333.
         int endTextArea = (labelWidth + textFieldWidth + inset);
         textField.setBounds(labelWidth + inset, textY, textFieldWidth, componentHeight);
         button.setBounds(endTextArea, textY, buttonWidth, componentHeight);
         imagePanel.setBounds(endTextArea + buttonWidth + inset, imageY, imageWidth, imageHeight);

         // Only fixes this control's bounds when the caller has not set them explicitly; the
         // height is the taller of the image and the text row.
         if (!boundsSet) {
            if (imageHeight>componentHeight) {
               setComponentBounds(x, y, endTextArea+inset+buttonWidth+imageWidth, imageHeight);
            } else {
               setComponentBounds(x, y, endTextArea+inset+buttonWidth+imageWidth, componentHeight);
            }
         }

         setPreferredSize(new Dimension(endTextArea+inset+buttonWidth+imageWidth, (componentHeight > imageHeight) ? componentHeight : imageHeight));
      }
   }


   public void setImageWidth(int imageWidth) {
      this.imageWidth = imageWidth;
   }


   public int getImageWidth() {
      return imageWidth;
   }


   protected void onRemoteInvalid() {
      super.onRemoteInvalid();
      imagePanel.setIcon(null);
   }


   public void dataSourceChanged() {
      super.dataSourceChanged();

      if (isReadable()) {
         setImage();
      }
   }


   public void setMask(String mask) {
      ((IVTextField)textField).setMask(mask);
      setWidth();
   }


   public String getMask() {
      return ((IVTextField)textField).getMask();
   }


   /**
    * Sizes the text field to one more character than the mask allows, measured in 'W' widths, so
    * an 8-character mask with 10-pixel W gives 90. A mask length of 0 or less leaves the width
    * unchanged.
    */
   protected void setWidth() {
      int maskLength = ((IVTextField)textField).getMaxValidLength();

      if (maskLength > 0) {
         FontMetrics fm = textField.getFontMetrics(textField.getFont());
         textFieldWidth = fm.charWidth('W') * (maskLength+1);
         Container parent = getParent();

         // Inside a VPanelLayout the widest field wins: a wider field raises the layout's maximum,
         // and a narrower one adopts it, so fields in the same panel line up.
         if (!textFieldWidthSet && parent != null) {
            LayoutManager layoutManager = parent.getLayout();
            if (layoutManager instanceof VPanelLayout) {
               VPanelLayout panelLayout = (VPanelLayout)layoutManager;
               if (textFieldWidth > panelLayout.getMaximumTextFieldWidth()) {
                  panelLayout.setMaximumTextFieldWidth(textFieldWidth);
               } else {
                  textFieldWidth = panelLayout.getMaximumTextFieldWidth();
               }
            }
         }

         doLayout();
      }
   }


   public void setMinValidLength(int minValidLength) {
      ((IVTextField)textField).setMinValidLength(minValidLength);
   }


   public int getMinValidLength() {
      return ((IVTextField)textField).getMinValidLength();
   }


   public void setMaxValidLength(int maxValidLength) {
      ((IVTextField)textField).setMaxValidLength(maxValidLength);
      setWidth();
   }


   public int getMaxValidLength() {
      return ((IVTextField)textField).getMaxValidLength();
   }


   public void setNoMaxValidLength() {
      ((IVTextField)textField).setNoMaxValidLength();
   }


   public void setNoMinValidLength() {
      ((IVTextField)textField).setNoMinValidLength();
   }


   public void setPadWithLeadingZeros(boolean padWithLeadingZeros) {
      ((IVTextField)textField).setPadWithLeadingZeros(padWithLeadingZeros);
   }


   public boolean getPadWithLeadingZeros() {
      return ((IVTextField)textField).getPadWithLeadingZeros();
   }


   public void padWithLeadingZeros() {
      ((IVTextField)textField).padWithLeadingZeros();
   }


   /**
    * Returns true when the text is blank or the image file was found, and false when any directory
    * or file check fails; every failure also clears the icon and logs at debug level 2.
    */
   private boolean setImage() {
      String imageFileName = null;
      String fileName = getText();

      if (fileName == null || fileName.trim().length() == 0) {
         imagePanel.setIcon(null);
         return true;
         
      } else {
         if (getImageBaseDirectoryURL() == null) {
            debug("Image base directory URL has not been set");
            imagePanel.setIcon(null);
            return false;
         }

         File imageBaseDirectoryFile = toFile(getImageBaseDirectoryURL());
         if (!imageBaseDirectoryFile.exists()) {
            debug("Image base directory (" +
                                    getImageBaseDirectoryURL().getFile() + ") does not exist");
            imagePanel.setIcon(null);
            return false;
         }

         if (!imageBaseDirectoryFile.isDirectory()) {
            debug("Image base directory (" +
                                    getImageBaseDirectoryURL().getFile() + ") is not a directory");
            imagePanel.setIcon(null);
            return false;
         }

         File imageDirectoryFile = new File(imageBaseDirectoryFile, getImageSubDirectory());
         if (!imageDirectoryFile.exists()) {
            debug("Image directory (" +
                                    imageDirectoryFile.getPath() + ") does not exist");
            imagePanel.setIcon(null);
            return false;
         }

         if (!imageDirectoryFile.isDirectory()) {
            debug("Image directory (" +
                                    imageDirectoryFile.getPath() + ") is not a directory");
            imagePanel.setIcon(null);
            return false;
         }

         File imageFile = new File(imageDirectoryFile, fileName);
         // Rejects names that do not resolve directly inside the image directory, e.g. "sub/a.png"
         // or "../a.png", whose parent differs from it.
         if (!imageDirectoryFile.equals(imageFile.getParentFile())) {
            debug("Image file name " +
                                    fileName + " not valid: Sub-directories are not allowed");
            imagePanel.setIcon(null);
            return false;         
         }

         if (!imageFile.exists()) {
            debug("Image file name " +
                                    imageFile.getPath() + " does not exist");
            imagePanel.setIcon(null);
            return false;         
         }
         
         Image image = getToolkit().getImage(imageFile.getPath());
         Dimension dim = imagePanel.getSize();
         Insets insets = imagePanel.getInsets();
         // Scales to the label's current size minus its border insets, so the picture follows the
         // bounds that doSize set.
         imagePanel.setIcon(new ImageIcon(image.getScaledInstance(dim.width - (insets.left+insets.right), 
                                                                  dim.height - (insets.top+insets.bottom), 
                                                                  Image.SCALE_SMOOTH)));
         return true;
      }
   }


   protected boolean isComponentValid() {
      // A missing or unreadable image path makes the whole field invalid even when the text itself
      // passes the superclass checks.
      if (super.isComponentValid()) {
         return setImage();

      } else {
         return false;
      }
   }


   protected void onComponentInValid() {
      if (getMessageBox() != null) {
         // Reports at debug level 4, unlike the level-2 messages from debug().
         getMessageBox().showMessage("ImageInvalid", IMessageBox.NONFATAL_DIALOG, this);
      }
      IDebugManager manager = getDebugManager();
      if (manager != null) {
         manager.debug(4, getName(), "Image Invalid");
      }
   }


   protected IDebugManager getDebugManager() {
      // The result is cached once found; if no context is found yet, the lookup is retried on the
      // next call.
      if (debugManager == null) {
         IInstanceComponent instanceComponent = VContextFinder.findContext(this);
         if (instanceComponent != null) {
            debugManager = DebugManagerFactory.findDebugManager(instanceComponent);
         }
      }

      return debugManager;
   }


   private void debug(String message) {
      IDebugManager manager = getDebugManager();
      if (manager != null) {
         manager.debug(2, getName(), message);
      }
   }


   private File toFile(URL url) {
      try {
         // URI conversion decodes escapes such as %20 in the path; if the URL is not a valid file
         // URI, the raw path from getFile is used instead.
         return new File(url.toURI());
      } catch (Exception e) {
         return new File(url.getFile());
      }
   }


   protected ILookup getFileLookup() {
      try {
         Container cont;
         IInstanceComponent instanceComponent = VContextFinder.findContext(this);
         if (instanceComponent == null) {
            return null;
         }

         cont = getParent();
         // Walks up to the enclosing Window so it can own the lookup dialog; if there is none, the
         // dialog gets a null owner.
         while (cont != null && !(cont instanceof Window)) {
             cont = cont.getParent();
         }

         Window window = null;
         if (cont instanceof Window) {
            window = (Window)cont;
         }
      
         ILookup fileLookup = (ILookup)ServiceManagerFactory.findServiceManager(instanceComponent).getServiceObject("Lookup");
         fileLookup.createDialog(window, panel);
         fileLookup.setHeaders("FileHeader");
         return fileLookup;

      } catch (VException ve) {
         ve.printStackTrace(System.out);
         return null;
      }
   }


   public void actionPerformed(ActionEvent evt) {
      File imageDirectoryFile;
      
      // Repeats the directory checks from setImage, but also shows the user a message for each
      // failure.
      if (getImageBaseDirectoryURL() == null) {
         debug("Image base directory URL has not been set");
         imagePanel.setIcon(null);
         return;
      }
      
      File imageBaseDirectoryFile = toFile(getImageBaseDirectoryURL());
      if (!imageBaseDirectoryFile.exists()) {
         debug("Image base directory (" +
                                 getImageBaseDirectoryURL().getFile() + ") does not exist");
         getMessageBox().showMessage("NoDirectory", IMessageBox.INFORMATION_DIALOG, this);
         imagePanel.setIcon(null);
         return;
      }
      
      if (!imageBaseDirectoryFile.isDirectory()) {
         debug("Image base directory (" +
                                 getImageBaseDirectoryURL().getFile() + ") is not a directory");
         getMessageBox().showMessage("NoBaseDirectory", IMessageBox.INFORMATION_DIALOG, this);
         imagePanel.setIcon(null);
         return;
      }
      
      imageDirectoryFile = new File(imageBaseDirectoryFile, getImageSubDirectory());
      if (!imageDirectoryFile.exists()) {
         debug("Image directory (" +
                                 imageDirectoryFile.getPath() + ") does not exist");
         getMessageBox().showMessage("NoDirectory", IMessageBox.INFORMATION_DIALOG, this);
         imagePanel.setIcon(null);
         return;
      }

      if (!imageDirectoryFile.isDirectory()) {
         debug("Image directory (" +
                                 imageDirectoryFile.getPath() + ") is not a directory");
         getMessageBox().showMessage("NotDirectory", IMessageBox.INFORMATION_DIALOG, this);
         imagePanel.setIcon(null);
         return;
      }

      // Only regular entries are offered; sub-directories are filtered out, which matches
      // setImage's rule that names must sit directly in the image directory.
      File[] files = imageDirectoryFile.listFiles(new NonDirectoryFilter());
      FileData[] fileData = new FileData[files.length];
      for (int i = 0; i < files.length; i++) {
         fileData[i] = new FileData(files[i]);
      }

      if (fileData.length > 0) {
         ILookup fileLookup = getFileLookup();
         if (fileLookup == null) {
            return;
         }
         fileLookup.showDataList((IData[])fileData, "File");
         // The selection is read once showDataList has returned, and the dialog is destroyed
         // whether or not anything was chosen.
         FileData selFileData = (FileData)fileLookup.getSelectedData();
         if (selFileData != null) {
            // Setting the text triggers setImage, so the chosen picture is displayed straight
            // away.
            setText(selFileData.getFileName());
         }
         fileLookup.destroyDialog();
      } else {
         getMessageBox().showMessage("NoImages", IMessageBox.INFORMATION_DIALOG, this);
      }
   }


   private class NonDirectoryFilter implements FileFilter {

      public boolean accept(File file) {
         if (file.isDirectory()) {
            return false;
         } else {
            return true;
         }
      }
   }


   /**
    * Wraps a listed file as lookup row data, serving the "fileName" key itself and passing every
    * other key to BasicData.
    */
   private class FileData extends BasicData {

      private File file = null;


      private FileData(File file) {
         this.file = file;
      }


      public Object getValue(String name) {
         if (name != null && name.equals("fileName")) {
            return getFileName();
         } else {
            return super.getValue(name);
         }
      }


      private File getFile() {
         return file;
      }


      private String getFileName() {
         // Keeps only the part after the last platform separator, e.g. "/img/logo.png" gives
         // "logo.png".
         String path = file.getPath();
         String fileSep = System.getProperty("file.separator");
         int index = path.lastIndexOf(fileSep);
         if (index == -1) {
            return path;
         } else {
            return path.substring(index + 1, path.length());
         }
      }
   }


   public class FontChangeMonitor implements PropertyChangeListener {

      /**
       * A font change alters character widths, so the text field width is recomputed from the
       * mask.
       */
      public void propertyChange(PropertyChangeEvent evt) {
         setWidth();
      }
   }
}
