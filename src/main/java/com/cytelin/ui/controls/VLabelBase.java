package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVLabel;
import com.cytelin.ui.util.VContextFinder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;

import uk.co.datafit.system.engine.server.NetworkConfig;
import uk.co.datafit.system.error.PrinterException;
import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IOutputDevice;
import uk.co.datafit.system.iface.IOutputJob;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;

/**
 * A label whose text may be routed through an output job: the job draws into this label as if it
 * were an output device, and the collected text becomes the displayed text.
 */
public class VLabelBase extends JLabel implements IVLabel, IOutputDevice
{
    private static boolean ANTIALIAS_ALL_FONTS = NetworkConfig.getBoolean("beanstore.gui.antialiasfonts");
    private IFormatManager formatManager = null;
    private ILanguageManager languageManager = null;
    private String deviceName = null;   // Device name to use as the Output Device for this label
    private String origText = null;
    protected StringBuffer buttonText;
    protected int horizontalTextOffset = 0;

    public VLabelBase()
    {
        super();
    }

    public VLabelBase(String text)
    {
        super();
        setText(text);
    }

    public Component getComponent()
    {
        return this;
    }

    /**
    * Allows setting the label's text bypassing any Output Device and Output Job logic
    * @param text a string
    */
    public void setSuperText(String text)
    {
        super.setText(text);
    }

    /**
    * Sets the displayed text of the <code>VLabel</code>. Once this is done, it will see if an
    * Output Job should be involved in the formatting of the text.
    * @param text a string
    */
    public void setText(String text)
    {
        setText(text, null);
    }

    /**
    * Sets the displayed text of the <code>VLabel</code>. Once this is done, it will see if an
    * Output Job should be involved in the formatting of the text.
    * @param text a string
    * @param data a IData
    */
    public void setText(String text, IData data)
    {
        // Kept so setDeviceName and addNotify can re-run the formatting with the latest device and
        // context.
        origText = text;
        try
        {
            // Reset before each job so text from an earlier run is not appended to.
            buttonText = new StringBuffer();
            // Falls back to plain text when the text is empty, no device name is set, or no
            // managers can be found.
            IOutputJob job = getOutputJob(text, data);
            if (job != null)
                job.execute(this);
            else
                super.setText(text);
        }
        catch (PrinterException e)
        {
        }
    }

    /**
    * Sets the deviceName used to construct the output job used to display the label's text.
    * @param deviceName a string
    */
    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
        // Re-applies the last text so a new device name takes effect at once.
        setText(origText);
    }

    public void addNotify()
    {
        super.addNotify();
        // Re-run once the label is in a hierarchy, since the context lookup and getGraphics in
        // setFormattedText may give nothing before then.
        setText(origText);
    }

    protected IOutputJob getOutputJob(String format, IData data)
    {
        // Check if a default format is available
        if (format == null || format.equals(""))
            return null;

        // Need a device name to use to redirect the display
        if (deviceName == null)
            return null;

        // Managers are resolved once and cached; the component's own context is preferred over the
        // current thread's instance.
        if (formatManager == null)
        {
          IInstanceComponent instanceComponent = VContextFinder.findContext(this);
          if (instanceComponent != null)
          {
            formatManager = FormatManagerFactory.findFormatManager(instanceComponent);
          }
          else
          {
            formatManager = FormatManagerFactory.findFormatManager(InstanceThread.currentInstance());
          }
        }
        if (languageManager == null)
        {
          IInstanceComponent instanceComponent = VContextFinder.findContext(this);
          if (instanceComponent != null)
          {
            languageManager = LanguageManagerFactory.findLanguageManager(instanceComponent);
          }
          else
          {
            languageManager = LanguageManagerFactory.findLanguageManager(InstanceThread.currentInstance());
          }
        }
        if (formatManager == null || languageManager == null)
           return null;

        // The format string passed in is the label text itself.
        return formatManager.getOutputJob(deviceName, format, data, languageManager.getLangInfo(null));
    }

    public void drawString(String str, int length, int align, boolean truncate)
    {
        // Only the strings and separators are collected; length, alignment and truncation are
        // ignored on a label.
        buttonText.append(str);
    }

    public void tab(int pos)
    {
        // Tabs and line ends each become one space, so multi-line output shows on a single line.
        buttonText.append(" ");
    }

    public void endOfLine()
    {
        buttonText.append(" ");
    }

    public void setOutputColor(Color color)
    {
        if (color != null)
        {
            setForeground(color);
            repaint();
        }
    }

    public void setOutputFont(Font font)
    {
        if (font != null)
        {
            setFont(font);
            repaint();
        }
    }

    public void setUnderlined(boolean value)
    {
    }

    public void bitmap(String filename, int width, int height, int align)
    {
    }

    public void barcode(String str, int width, int height, int align, String symbology)
    {
    }

    /**
     * Called by the job when it finishes, so the collected text is applied only then.
     */
    public void endOfJob()
    {
        setFormattedText(buttonText.toString());
    }

    protected void setFormattedText(String text)
    {
        int width = 0;
        int height = 0;
        // Without graphics the label is not displayable and the formatted text is dropped;
        // addNotify runs the job again later.
        Graphics2D g2d = (Graphics2D)getGraphics();
        if(g2d == null)
            return;
        FontMetrics fm = getFontMetrics(getFont());

        if(ANTIALIAS_ALL_FONTS)
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                      RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Measured with the same hints used in paint so the size matches the drawn text.
        Rectangle2D dims = fm.getStringBounds(text,g2d);

            width = (int)Math.ceil(dims.getWidth());
            height = (int)Math.ceil(dims.getHeight());

            // Size is fixed to the text bounds rounded up, e.g. a width of 40.2 becomes 41 pixels.
            setMinimumSize(new Dimension(width, height));
            setPreferredSize(new Dimension(width, height));

        super.setText(text);
    }

    public void command(String name)
    {
    }

    public void paint(Graphics g)
    {
        if(ANTIALIAS_ALL_FONTS)
        {
            Graphics2D g2d = (Graphics2D)g;
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                      RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

            super.paint(g2d);
        }
        else
            super.paint(g);
    }

    public int getHorizontalTextOffset()
    {
        return this.horizontalTextOffset;
    }

    public void setHorizontalTextOffset(int horizontalTextOffset)
    {
        this.horizontalTextOffset = horizontalTextOffset;
    }
}
